/* Page-side part of the EPUB engine: lays a chapter out in pages (CSS columns), moves between
 * pages, finds text, marks highlights and answers the host through window.android. */
(function () {
  var S = { width: 0, height: 0, page: 1, total: 1, spine: 0, vscroll: false };
  function layout() { return document.getElementById('runaengine_columns_Layout') || document.body; }
  function content() { return document.getElementById('runaengine_content') || document.body; }
  function count() {
    if (S.vscroll) return Math.max(1, Math.ceil(document.body.scrollHeight / (S.height || 1)));
    return Math.max(1, Math.round(layout().scrollWidth / (S.width || 1)));
  }
  function show(page) {
    S.page = Math.max(1, Math.min(page, S.total));
    if (S.vscroll) window.scrollTo(0, (S.page - 1) * S.height);
    else layout().scrollLeft = (S.page - 1) * S.width;
    return S.page;
  }
  /* a plain CFI: child element indices from the content root, then ":" and a text offset */
  function cfiOf(node, offset) {
    var path = [], root = content();
    while (node && node !== root && node.parentNode) {
      var i = 0, s = node;
      while ((s = s.previousSibling)) i++;
      path.unshift(i); node = node.parentNode;
    }
    return '/' + path.join('/') + ':' + (offset || 0);
  }
  function nodeOf(cfi) {
    var parts = String(cfi || '').split(':'), node = content();
    parts[0].split('/').forEach(function (i) { if (i !== '' && node && node.childNodes[+i]) node = node.childNodes[+i]; });
    return node;
  }
  function pageOfNode(node) {
    var el = node && node.nodeType === 3 ? node.parentNode : node;
    if (!el || !el.getBoundingClientRect) return 1;
    var r = el.getBoundingClientRect();
    if (S.vscroll) return Math.floor((r.top + window.scrollY) / S.height) + 1;
    return Math.floor((r.left + layout().scrollLeft) / S.width) + 1;
  }
  function firstNodeOnPage() {
    var walker = document.createTreeWalker(content(), NodeFilter.SHOW_TEXT, null), n;
    while ((n = walker.nextNode())) if (n.textContent.trim() && pageOfNode(n) >= S.page) return n;
    return content();
  }
  function list(name, items) { var o = {}; o[name] = items || []; return o; }

  window.bdb_page_init = function (width, height, unused, compute, spine, fontSize, toc, ann, lrcom, xpath, xpathOffset, offset, scroll, access, dual) {
    S.width = width; S.height = height; S.spine = spine; S.vscroll = scroll === 1;
    var l = layout();
    if (!S.vscroll) { l.style.height = height + 'px'; l.style.columnWidth = width + 'px'; l.style.columnGap = '0px'; l.style.overflow = 'hidden'; }
    S.total = count();
    var imgs = Array.prototype.map.call(document.images, function (img, i) { return { index: i, src: img.getAttribute('src'), page: pageOfNode(img) }; });
    window.android.OnInitPage(JSON.stringify([{ total: String(S.total) }, list('tocs'), list('annos'), list('videos'),
      list('anchors'), list('imgs', imgs), list('tables'), list('maths'), list('paperpages'), list('paragraphs')]));
  };
  window.bdb_page_fixed_init = function (width, height) {
    S.width = width; S.height = height; S.total = 1;
    window.android.OnInitPage(JSON.stringify([{ total: '1' }, list('tocs'), list('annos'), {}, list('anchors'), list('imgs'), list('videos')]));
  };
  window.evalJsForAndroid = function (id, script) {
    var value;
    try { value = eval(script); } catch (e) { value = ''; }
    window.android.processReturnValue(id, value === undefined || value === null ? '' : String(value));
  };
  window.bdb_getLastReadPageCfi = function (page) {
    if (page) show(page);
    var n = firstNodeOnPage();
    return cfiOf(n, 0) + ';' + cfiOf(n, 0) + ';0';
  };
  window.bdb_getBookmarkInfo = window.bdb_getVSBookmarkInfo = function () {
    var n = firstNodeOnPage();
    return cfiOf(n, 0) + ';' + (n.textContent || '').trim().substring(0, 100);
  };

  var Nav = {
    MoveFirstPage: function () { return show(1); },
    MoveLastPage: function () { return show(S.total); },
    MoveNextPage: function () { return S.page >= S.total ? -1 : show(S.page + 1); },
    MovePrevPage: function () { return S.page <= 1 ? -1 : show(S.page - 1); },
    MoveTargetPage: function (p) { window.android.OnMoveTargetPage(show(p)); },
    MoveCfiPage: function (cfi) { return show(pageOfNode(nodeOf(cfi))); },
    MoveAnchorName: function (id) { var el = document.getElementById(id); return el ? show(pageOfNode(el)) : -1; }
  };
  var Info = {
    GetCfiPageNumber: function (cfi) { return pageOfNode(nodeOf(cfi)); },
    GetCfiPageNumberWithOffset: function (cfi) { var n = nodeOf(cfi); return JSON.stringify({ PAGE: pageOfNode(n), TOP: (n.parentNode || n).offsetTop || 0 }); },
    GetAnchorPageNumberWithOffset: function (id) { var el = document.getElementById(id); return JSON.stringify({ PAGE: el ? pageOfNode(el) : -1, TOP: el ? el.offsetTop : 0 }); },
    GetImageSrc: function (x, y) { var el = document.elementFromPoint(x, y); return el && el.tagName === 'IMG' ? el.src : ''; },
    GetHitTest: function (x, y) { var el = document.elementFromPoint(x, y); return el ? el.tagName : ''; }
  };
  var Search = {
    /* hits as <items><item><start/><end/><page/><text/></item></items> */
    Search: function (format, word, from, to, max, open, close) {
      var out = '<items>', found = 0, walker = document.createTreeWalker(content(), NodeFilter.SHOW_TEXT, null), n;
      while ((n = walker.nextNode()) && found < max) {
        var text = n.textContent, at = text.indexOf(word);
        while (at >= 0 && found < max) {
          var esc = function (s) { return s.replace(/&/g, '&amp;').replace(/</g, '&lt;'); };
          out += '<item><start>' + cfiOf(n, at) + '</start><end>' + cfiOf(n, at + word.length) + '</end><page>' + pageOfNode(n) +
            '</page><text>' + esc(text.substring(Math.max(0, at - 20), at)) + esc(open + word + close) + esc(text.substr(at + word.length, 20)) + '</text></item>';
          found++; at = text.indexOf(word, at + 1);
        }
      }
      return out + '</items>';
    }
  };
  var Highlight = {
    Remove: function (id) { var el = document.getElementById(id); if (!el) return 0; el.outerHTML = el.innerHTML; return 1; },
    ChangeBackColor: function (id, color) { var el = document.getElementById(id); if (el) el.style.backgroundColor = color; }
  };
  /* the host sends (id, start, end, colour) and reads back {res, positions: [{left, top, width, height, pageNo}]} */
  window.bdb_add_highlight = function (id, start, end, color) {
    var a = nodeOf(start), b = nodeOf(end), r = document.createRange();
    try {
      r.setStart(a, +String(start).split(':')[1] || 0); r.setEnd(b, +String(end).split(':')[1] || 0);
      var span = document.createElement('span'); span.id = id; span.style.backgroundColor = color; r.surroundContents(span);
    } catch (e) { return ''; }
    return JSON.stringify({ id: id, res: 0, positions: Array.prototype.map.call(span.getClientRects(), function (q) {
      return { left: Math.round(q.left + (S.vscroll ? 0 : layout().scrollLeft)), top: Math.round(q.top + window.scrollY), width: Math.round(q.width), height: Math.round(q.height), pageNo: pageOfNode(span) };
    }) });
  };
  window.bdb_selection_first_text = function () {
    var sel = window.getSelection(); if (!sel.rangeCount) return;
    var r = sel.getRangeAt(0), rect = r.getBoundingClientRect();
    /* the host reads: start, end, start path, start offset, end path, end offset, text, left, top, width, height, flags */
    window.android.SetSelectionData(cfiOf(r.startContainer, r.startOffset), cfiOf(r.endContainer, r.endOffset), '', r.startOffset,
      '', r.endOffset, sel.toString(), rect.left, rect.top, rect.width, rect.height, true, false, false);
  };
  document.addEventListener('click', function (e) {
    var a = e.target.closest && e.target.closest('a[href]');
    if (a) { e.preventDefault(); window.android.HrefClick(a.getAttribute('href')); }
  });

  /* parts the host may call that need no answer here */
  function none() { return ''; }
  var Tts = {}, Smil = { SMILInitPage: none, SMILEndPage: none }, TtsHandler = { TTSInitPage: function () { return 0; }, TTSEndPage: none, FindSentence: function () { return 0; } };
  ['FirstSentence', 'LastSentence', 'NextSentence', 'PrevSentence', 'FirstWord', 'LastWord', 'NextWord', 'PrevWord', 'FirstChar',
    'LastChar', 'NextChar', 'PrevChar', 'HighlightOn', 'HighlightOff', 'HighlightOnByCfi', 'GetAVDTTSList', 'GetCurrentSelectionInfo',
    'SetCurrentSelectionInfo', 'FindSentenceByIdNSelection', 'getParagraphCount', 'moveToParagraph', 'searchTextData'].forEach(function (f) { Tts[f] = none; });
  window.RunaEngine = { HtmlCtrl: { PageNavi: Nav, PageInfo: Info, SearchControl: Search, Highlight: Highlight, AVTTSEngine: Tts,
    SMILHandler: Smil, TTSHandler: TtsHandler, Selection: { DeleteSelection: function () { window.getSelection().removeAllRanges(); } },
    CheckPlayStateMultimedia: none, PauseAllMultimedia: none, StopAllMultimedia: none,
    GetPageNumberFromTopPos_ForVScrollMode: function (top) { return Math.floor(top / (S.height || 1)) + 1; } } };
  window.EpubJs = { getEpubJSCfi: none, getSpineIndexInOpf: function () { return S.spine; } };
  window.ePub = { Package: { getLayout: function () { return 'reflowable'; } } };
})();
