/*
 * Turns one spine content file of an EPUB into a complete HTML page for the viewer, and finds and
 * parses the book's table of contents. MakePageFix reads the file at a position in
 * controller.ContentFileList, through drmHelper when the book is DRM-protected. It splits the file
 * into head and body and fills a BDBePubHeadMaker template with style rules built from
 * BDBePubViewConfig, and buildInlineCss pulls linked stylesheets into that head. Parse picks the
 * TOC document, stores tocType and tocPath, and hands it to ncx or nav, which the TOC getters
 * later read; dismis must come last.
 */
package com.lanbevia.runaengine.epub;

import pathutil.PathResolver;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.IBDBePubDrmHelper;
import com.lanbevia.runaengine.common.BDBFileUtil;
import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.common.BDBUtil;
import com.lanbevia.runaengine.data.BDBEPUBTocType;
import com.lanbevia.runaengine.data.BDB_SCROLL_MODE;
import com.lanbevia.runaengine.data.BDBePubNav;
import com.lanbevia.runaengine.data.BDBePubNcx;
import com.lanbevia.runaengine.data.BDBePubSpineItem;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.lanbevia.runaengine.data.PARAGRAPH_ALIGN_MODE;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import app.epub.model.ManifestItem;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class BDBePubEntry {
	/**
	 * Shared with ncx and nav; supplies ContentFileList, the home directory and the parsed
	 * Package.
	 */
	public final BDBePubController		controller;
	public BDBePubNcx					ncx = null;
	public BDBePubNav					nav = null;
	
	/**
	 * Set by Parse; selects which parser getTocList and getToc use. Stays NONE when no TOC
	 * candidate was found or the package version is neither "3.0" nor "2.0".
	 */
	public BDBEPUBTocType				tocType = BDBEPUBTocType.NONE;
	public String						tocPath = "";
	
	/**
	 * Parse passes one of these as the drmEpub3Decrypt flag of parseTocFile: drmDecryptV2 for
	 * "2.0" packages, drmDecryptV3 for "3.0". The TOC is read decrypted only when that flag and
	 * drmHelper.isDrm() are both true.
	 */
	public boolean						drmDecryptV2;
	public boolean						drmDecryptV3;
	
	/**
	 * MakePageFix and buildInlineCss call it directly, so they need a non-null helper;
	 * parseTocFile also accepts null.
	 */
	public IBDBePubDrmHelper			drmHelper = null;
	public BDBePubEntry(BDBePubController controller, IBDBePubDrmHelper drmHelper, boolean drmDecryptV2, boolean drmDecryptV3){
		this.controller = controller;
		this.drmHelper = drmHelper;
		this.drmDecryptV2 = drmDecryptV2;
		this.drmDecryptV3 = drmDecryptV3;
		
		// Both parsers are created up front, so Parse can fill either one once tocType is known.
		ncx = new BDBePubNcx(this.controller);
		nav = new BDBePubNav(this.controller);
	}
	
	
	public int GetContentFileCount(){
		return controller.ContentFileList.size();
	}
	
	/**
	 * sPosition must be a valid index into ContentFileList. isXmlParser chooses between jsoup's
	 * HTML parser with the styled template and the XML parser with the plain XML template. Any
	 * exception, including an out-of-range position, is caught and logged, and the method then
	 * returns sPage, which is still "" unless a template was already filled.
	 */
	public String MakePageFix(int sPosition, Context context, BDBePubViewConfig viewConfig, float nSavePageIndex, int puiBookIndex, int nScrollMode, boolean isRoughViewDraw, boolean isXmlParser, BDB_SCROLL_MODE scrollMode, String scrollJSStr, String pageIndexCssRule){
		String sPage = "";
		try{
			if(controller.ContentFileList.size() == 0)
			{
				return "";
			}
			
			
			String sPagePath = controller.ContentFileList.get(sPosition);
			
			
			String sPageBuffer = "";
			// Both paths decode the bytes with the platform default charset; a plain file that
			// cannot be read gives "".
			if(drmHelper.isDrm())
			{
				sPageBuffer = new String(drmHelper.getFileContent(sPagePath));
			}
			else
			{
				byte[] pContents = BDBUtil.ReadFile(sPagePath);
				sPageBuffer = (pContents == null ? "" : new String(pContents));
			}
			
			// strip zero-width characters before the page is parsed
			String tmp1 = Character.toString((char)0x200b);
			String tmp2 = Character.toString((char)0x200c);
			String tmp3 = Character.toString((char)0x200d);
			sPageBuffer = sPageBuffer.replaceAll("[" + tmp2 + tmp3 + tmp1 + "]", "");
			

			String fileName = BDBFileUtil.GetFileNameFromPath(sPagePath);
			String ext = BDBFileUtil.GetExtensionByFileName(fileName);
			
			if (sPageBuffer == null && sPageBuffer == ""){
				return "";
			}

			
			// Used only by the XML branch below, for getXmlTemplate.
			BDBePubHeadMaker makehead = new BDBePubHeadMaker();

			if(!isXmlParser)
			{	
				
				Document sDocumnet = Jsoup.parse(sPageBuffer);
				if(sDocumnet.body() == null)
				{
					return "";
				}

				String bodyAttr = sDocumnet.body().attributes().html();

				String bodyOthers = sDocumnet.body().outerHtml();
				String bodyStr	= sDocumnet.body().text();
				String bodyHtml	= sDocumnet.body().toString();				
				
				String head_css = "";
				Element ele = null;						
				// When jsoup found head children, stylesheets are resolved from the parsed head,
				// and its children become the page head.
				if (sDocumnet.head().children().size() > 0){
					head_css = buildInlineCss(sDocumnet.head(), sPagePath);
					ele = sDocumnet.head();	
				}
				else
				{		
					// the parser found no head content: cut the head out of the raw markup
					int head_index = sPageBuffer.indexOf("<head>");
					if (head_index == -1)
					{
						head_index = sPageBuffer.indexOf("<HEAD>");
					}

					int head_close_index = sPageBuffer.indexOf("</head>");
					if(head_close_index == -1)
					{
						head_close_index = sPageBuffer.indexOf("</HEAD>");
					}

					String head_src = "";
					// A head is cut out only when both tags are found in order; otherwise head_src
					// stays empty and an empty head is parsed. The offset uses the lowercase tag's
					// length, which is the same for "<HEAD>".
					if( head_index > 0 && head_close_index > 0  && head_close_index > head_index) 
					{
						head_src = sPageBuffer.substring(head_index + "<head>".length(), head_close_index);
					}
					Document document = Jsoup.parse("<head>"+ head_src + "</head>");
					head_css = buildInlineCss(document.head(), sPagePath);
					ele = document.head();						
				}
				
				// buildInlineCss has already removed href from each text/css link, so the emitted
				// head no longer points at those files; their contents arrive through head_css
				// instead.
				String headBodyStr = ele.children().outerHtml();
				headBodyStr = (headBodyStr == null ? "" : headBodyStr);


				String headFonts = head_css;

				
				// Appends two fixed rules after the inlined book CSS: a translucent background for
				// .smilhighlight and display rules for .span.__daisy_pagenum.
				String tmpStrHeadFont = headFonts + ".smilhighlight{background-color: rgba(100,103,150,0.2) !important;}" ;
				tmpStrHeadFont = tmpStrHeadFont + ".span.__daisy_pagenum { display:initial !important; -webkit-column-break-after: always !important; font-size: initial !important; }";

				String headerStr =  headBodyStr + "\n <style type='text/css'>" + tmpStrHeadFont + "</style>";
				
				
				// Slices the raw buffer, not the jsoup tree: sBodyTag keeps the opening body tag
				// with its attributes, and sPageBuffer becomes the markup up to the closing tag.
				// Only the all-lowercase and all-uppercase spellings are found; if neither opening
				// tag exists, sBodyIdx is -1, the substring below throws and the catch returns "".
				int sBodyIdx = sPageBuffer.indexOf("<body");
				if (sBodyIdx == -1){
					sBodyIdx = sPageBuffer.indexOf("<BODY");
				}
				
				int sBody2Idx = sPageBuffer.indexOf(">", sBodyIdx);
				int sBody3Idx = sPageBuffer.indexOf("</body>");
				if (sBody3Idx == -1){
					sBody3Idx = sPageBuffer.indexOf("</BODY>");
				}
				if (sBody3Idx == -1) {
					// no closing body tag: take the rest of the page
					sBody3Idx = sPageBuffer.length();
				}

				String sBodyTag = sPageBuffer.substring(sBodyIdx, sBody2Idx + 1);
				sPageBuffer = sPageBuffer.substring(sBody2Idx + 1, sBody3Idx);
				String beforeStyle = headerStr.trim().replace("<title/>", "").replace("<TITLE/>", "");
				String sHead = beforeStyle;
				
				
				sBodyTag = sBodyTag.trim();
				sPageBuffer = sPageBuffer.trim();
				
				
				String outCss_font_class_tmp = "";

				
				if(controller != null)
				{
					if( !viewConfig.getFont().equalsIgnoreCase(""))
					{
						String fontPath = viewConfig.getFontPath();
						outCss_font_class_tmp += "@font-face { font-family: '" + viewConfig.getFont() + "'; src: url('runa://" + viewConfig.getFontPath() + "') format('truetype'); }";
					}							
				}
				else 
				{
					return "";
				}

				
				
				//Align
				PARAGRAPH_ALIGN_MODE m_nAlignMode = viewConfig.getAlignMode();
				
				String out1 = "";
				// NONE_ALIGN, or any other value, leaves out1 empty, so the book's own alignment
				// stays.
				if(        m_nAlignMode == PARAGRAPH_ALIGN_MODE.LEFT_ALIGN) {
					 out1 = "text-align: left !important;";
				}else if( m_nAlignMode == PARAGRAPH_ALIGN_MODE.CENTER_ALIGN) {
					 out1 = "text-align: center !important;";
				}else if( m_nAlignMode == PARAGRAPH_ALIGN_MODE.RIGHT_ALIGN) {
					 out1 = "text-align: right !important;";
				}else if( m_nAlignMode == PARAGRAPH_ALIGN_MODE.JUSTIFY_ALIGN) {
					 out1 = "text-align: justify !important;";
				}else if( m_nAlignMode == PARAGRAPH_ALIGN_MODE.NONE_ALIGN){
					out1 = "";
				}
				
				
				//LineHeight
				float m_nLineHeight = viewConfig.getLineHeight();
				String out_line_height = "";
				// A zero setting leaves the declaration out. %f prints six decimals in the default
				// locale, e.g. 1.5 gives "line-height: 1.500000em !important;".
				if( m_nLineHeight == 0.0f){
					out_line_height ="";
				}
				else{
					out_line_height = String.format("line-height: %fem !important;",m_nLineHeight);
				}
				
				//spacing
				float m_Margin = viewConfig.getParagraphMargin();
				String out_margin = "";
				if( m_Margin == 0.0f){
					out_margin ="";
				}
				else{
					// Besides the bottom margin, this forces a zero top margin, e.g. 0.8 gives
					// "margin-bottom: 0.800000em !important;margin-top: 0px !important;".
					out_margin = String.format("margin-bottom: %fem !important;margin-top: 0px !important;",m_Margin);
				}

				//indent
				float m_Indent = viewConfig.getIndent();
				String out_indent = "";
				if( m_Indent == 0.0f){
					out_indent ="";
				}
				else{
					out_indent = String.format("text-indent: %fem !important;",m_Indent);
				}				
				
				//Font Family
				String outCss_font_class = "";
				// font-family is emitted only when an @font-face was declared above, apart from
				// the serif fallback further down.
				if( outCss_font_class_tmp.equalsIgnoreCase("") )
				{
					outCss_font_class = "";
				}
				else
				{	
					outCss_font_class = String.format("font-family: '%s', serif !important;", viewConfig.getFont() );
				}
				//Multi Weight
				String outCss_font_weight_class = "";
				if( !viewConfig.getFontWeight().equalsIgnoreCase(""))
				{	
					outCss_font_weight_class = String.format("font-weight: %s !important;", viewConfig.getFontWeight() );
				}
				else
				{
					outCss_font_weight_class = "";
				}
				
				
				String outCss_boxsizing_auto = "box-sizing : initial;";
				
				
				//Font Color
				String fontColor = viewConfig.getFontColor();
				String Fontcss = "";
				// A null or empty colour produces no declaration; the same holds for the
				// background below.
				if(!TextUtils.isEmpty(fontColor))
				{
					Fontcss = Fontcss + "color: "+fontColor+" !important " ;
				}
							
				String backColor = viewConfig.getBackColor();
				String backColorcss = "";
				if(!TextUtils.isEmpty(backColor))
				{
					backColorcss = backColorcss + "background-color:  "+backColor +" !important "; 
				}
				
				// fall back to a serif font when the font could not be loaded
				if (BDBePubView.isFontNotLoad())
				{
					// The fallback fills only values that are still empty, so a declared font-face
					// and family stay.
					if (outCss_font_class_tmp.trim().length() == 0)
					{
						outCss_font_class_tmp = "@font-face { font-family: serif ;  }";
					}
					if (outCss_font_class == null || outCss_font_class.trim().length() == 0)
					{
						outCss_font_class = "font-family: serif !important ; ";
					}
				}
				
				if (sHead != null && sHead.length() > 0 && sHead.contains("file://"))
				{
					sHead = sHead.replace("file://", "runa://");
				}
				
				BDBePubHeadMaker templateMaker = new BDBePubHeadMaker();
				String htmlTemplete = "";
				// The format arguments are positional, so their order must match the template
				// getTemplateV2 returns for the keepBookStyle flag: 22 here and 7 in the
				// book-style branch. When book style is kept, no colour, font, alignment, spacing
				// or indent rules are injected.
				if (!viewConfig.getKeepBookStyle()) {
					htmlTemplete = templateMaker.getTemplateV2(puiBookIndex, false, scrollMode, scrollJSStr, pageIndexCssRule);
					
					sPage = String.format(htmlTemplete,
										  sHead,
										  backColorcss,
										  backColorcss,
										  Fontcss,
										  backColorcss,
										  backColorcss,
										  outCss_font_class_tmp,
										  outCss_font_class + outCss_font_weight_class,
										  "#000FFFF",
										  out1,
										  out_line_height,
										  out_margin,
										  out_indent,
										  "",
										  "",
										  outCss_boxsizing_auto,
										  backColorcss,
										  "overflow: hidden;",
										  pageIndexCssRule,
										  scrollJSStr,
										  sBodyTag,
										  sPageBuffer);
					BDBLog.i("## 3. sPage : " + sPage);

				} else {
					htmlTemplete = templateMaker.getTemplateV2(puiBookIndex, true, scrollMode, scrollJSStr, pageIndexCssRule);
					
					sPage = String.format(htmlTemplete,
										  sHead,
										  outCss_boxsizing_auto,
										  "overflow: hidden;",
										  "",
										  scrollJSStr,
										  sBodyTag,
										  sPageBuffer);
				}
							
			}
			else
			{	

			    // The highlight and page-number rules are appended inside each head element, and
			    // that head's serialized form becomes the page head.
			    Document sDocumnet = Jsoup.parse(sPageBuffer, "", Parser.xmlParser());

				if(sDocumnet.body() == null)
				{
					return "";
				}

				Elements sHead = sDocumnet.getElementsByTag("head");
				String sHeadAdd = "<style type='text/css'>.smilhighlight{background-color: rgba(100,103,150,0.2) !important;}" +
					".span.__daisy_pagenum { display:initial !important; -webkit-column-break-after: always !important; font-size: initial !important; }"+
					"</style>";
				
				sHead.append(sHeadAdd);
								
				int sBodyIdx = sPageBuffer.indexOf("<body");
				if (sBodyIdx == -1){
					sBodyIdx = sPageBuffer.indexOf("<BODY");
				}
				
				int sBodyIdx2 = sPageBuffer.indexOf(">", sBodyIdx);
				// A page without a closing body tag leaves this at -1, so the substring below
				// throws and the catch returns "".
				int sBody2Idx = sPageBuffer.indexOf("</body>");
				if (sBody2Idx == -1){
					sBody2Idx = sPageBuffer.indexOf("</BODY>");
				}
				
				String sBodyTag = sPageBuffer.substring(sBodyIdx, sBodyIdx2 + 1);
				sPageBuffer = sPageBuffer.substring(sBodyIdx2 + 1, sBody2Idx);
				
				Elements sBody = sDocumnet.getElementsByTag("body");
				
				// Arguments in template order: head, scroll script, opening body tag, body
				// content.
				sPage = String.format(makehead.getXmlTemplate().toString(), sHead.outerHtml(), scrollJSStr, sBodyTag, sPageBuffer);
			}
		}
		catch(Exception e){
			// Only the exception message is logged.
			Log.e("BUILDBOOK", "BDBEPUBEntry, make page error : " + e.getMessage());
		}
		return sPage;
	}
	
	
	
	
	// collects the text/css files linked from the head into one style string
	public final String buildInlineCss(Element headEl, String filePath) {
		Elements e2 = headEl.getElementsByTag("link");
		
		String head_css = "";
		// filePath must contain File.separator; pageDir is its directory, e.g.
		// "/b/OEBPS/Text/c1.xhtml" gives "/b/OEBPS/Text".
		String pageDir = filePath.substring(0, filePath.lastIndexOf(File.separator));
        for (Element e : e2) {
        	// Only links whose type attribute is text/css count, so a stylesheet link without a
        	// type is skipped.
        	if(e.attr("type").equalsIgnoreCase("text/css")) {
        		String csPath = e.attr("href");
        		e.removeAttr("href");						
				// Every "./" in the href is dropped and the rest is appended to pageDir.
				if(csPath.startsWith("./")){
					csPath = csPath.replace("./", "");
					csPath = pageDir + File.separator + csPath;
				} else {
					// csPath = '../../css/ltr.css'

					String[] s1 = pageDir.split(File.separator);
					String[] s2 = csPath.split(File.separator);
					int cnt   = 0;
					for(String s: s2){
						if(s.equals("..")){
							cnt++;
						}
					}
					csPath = "";
					for(int i = 0 ; i < s1.length-cnt ; i++){
						csPath += s1[i] + File.separator;
					}
					for(int i = cnt; i < s2.length ; i++){
						if(s2.length != i){
							csPath += s2[i] + File.separator;
						} else{
							csPath += s2[i];
						}
					}
				}
				
				if(csPath != null && csPath.length() > 0){
					int tmpPos = csPath.lastIndexOf("/");
					int len = csPath.length() - 1;
					if(len > 0 && tmpPos == len){
						csPath = csPath.substring(0, len);
					}	
				}

				// Sheets that resolve outside the book's home directory are skipped.
				if (!isInsideHomeDir(csPath)) {
					continue;
				}

				// Read through drmHelper in every case; a null result adds nothing.
				byte[] fileBuf = drmHelper.getFileContentByteArray(csPath);
				String stylePageEntry = "";
				if(fileBuf != null){
					try {
						stylePageEntry = new String(fileBuf, "UTF-8");
						// Case-insensitively removes text from each "-webkit-column-break-after"
						// to the next "always;", and from each "position" to the next "relative;".
						// Each match stays within one line, since . does not cross newlines.
						stylePageEntry = stylePageEntry.replaceAll("(?i)\\-webkit\\-column\\-break\\-after.*?always;", "");
						
						stylePageEntry = stylePageEntry.replaceAll("(?i)position.*?relative;", "");
						
						// On one device model, border-radius declarations ending in "em;" are
						// stripped as well.
						if (Build.MODEL.equals("CREMA-0630L")) {
							stylePageEntry = stylePageEntry.replaceAll("(?i)border\\-radius.*?em;", "");
						}
						
					} catch (UnsupportedEncodingException e3) {
						e3.printStackTrace();
					}
				}
				// Sheets are concatenated in link order.
				head_css += stylePageEntry;
        	}
        }
        return head_css;
	}

	/**
	 * Canonical paths resolve ".." and symbolic links before comparing. The separator-terminated
	 * prefix keeps "/data/book2/x.css" from passing for home "/data/book", and an IOException
	 * counts as outside.
	 */
	private boolean isInsideHomeDir(String path) {
		try {
			String base = new File(String.valueOf(controller.getHomeDir())).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.equals(base) || target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	
	/**
	 * Returns the stored path without reading the file; unlike MakePageFix, an out-of-range
	 * position throws to the caller.
	 */
	public String MakePagePath(int sPosition, Context context){
		if(controller.ContentFileList.size() == 0)
		{
			return "";
		}
		
		return controller.ContentFileList.get(sPosition);
	}
	
	
	/**
	 * NCX and TOC both go to the NCX parser and NAV to the nav parser; any other type parses
	 * nothing. A null stream makes the parser open tocPath itself.
	 */
	public final void parseTocStream(InputStream stream , String homeDir) {
		if(tocType == BDBEPUBTocType.NCX || tocType == BDBEPUBTocType.TOC)
		{
			if(stream == null)
				ncx.Parse(tocPath, homeDir);
			else
				ncx.Parse(stream, tocPath, homeDir);
		}
		
		else if(tocType == BDBEPUBTocType.NAV)
		{	
			if(stream == null) nav.Parse(tocPath, homeDir);
			else nav.Parse(stream, tocPath, homeDir);
		}
	}
	
	/**
	 * The decrypted bytes go to a String and back with the default charset before parsing.
	 */
	public final void parseTocFile(String homeDir, boolean drmEpub3Decrypt){
		if(drmHelper != null && drmHelper.isDrm() && drmEpub3Decrypt){
			String content = new String(this.drmHelper.getFileContent(tocPath));
			InputStream istream = new ByteArrayInputStream(content.getBytes());
			parseTocStream(istream, homeDir);
		}
		else{
			parseTocStream(null, homeDir);
		}
	}
	
	/**
	 * Only versions "3.0" and "2.0" are handled, ignoring case. Each branch tries candidates in a
	 * fixed order and takes the first found in the manifest or spine. If that file is missing,
	 * Parse returns without parsing, leaving tocType and tocPath set. Paths resolve against
	 * homeDir with a trailing separator.
	 */
	public void Parse()
	{
		// resolve the TOC file path, then parse it
		String homeDir = controller.getHomeDir() + File.separator;
		
		if( controller.Package.GetVersion().equalsIgnoreCase("3.0") )
		{	
			ManifestItem tmp_manifest_item = null;
			
			// index the manifest items whose properties mark them as the nav document
			controller.Package.Manifest.itemsByProperty = new HashMap<>();
			for (String id : controller.Package.Manifest.itemsById.keySet())
			{
				ManifestItem item = controller.Package.Manifest.itemsById.get(id);
				String properties = item.properties;
				// properties must equal the whole nav token, so an item listing several properties
				// is not indexed; reassigning itemsByProperty discards any earlier index.
				if (properties != null && properties.equals(BDBEPUBTocType.NAV.toString()))
				{
					controller.Package.Manifest.itemsByProperty.put(item.properties, item);
				}
			}

			tmp_manifest_item = controller.Package.Manifest.itemsByProperty.get(BDBEPUBTocType.NAV.toString());
            
			// For 3.0 the order is the nav property, then id nav, then id toc, and any of these is
			// parsed as NAV; only if all fail are the NCX id and the spine tried.
			if(tmp_manifest_item == null)
            {
            	tmp_manifest_item = controller.Package.Manifest.findById(BDBEPUBTocType.NAV.toString());
            }
			
			if(tmp_manifest_item == null)
            {
				// toc id
				tmp_manifest_item = controller.Package.Manifest.findById(BDBEPUBTocType.TOC.toString());
            }
			
			if(tmp_manifest_item != null)
			{	
				tocType = BDBEPUBTocType.NAV;
				tocPath = PathResolver.resolve(homeDir, tmp_manifest_item.href);
				
				if(!BDBUtil.IsFileExist(tocPath) )
				{
					return ;
				}
			}
			else
			{
				tmp_manifest_item = controller.Package.Manifest.findById(BDBEPUBTocType.NCX.toString()); 
				
				if(tmp_manifest_item != null)
				{
					tocType = BDBEPUBTocType.NCX;
					tocPath = PathResolver.resolve(homeDir,  tmp_manifest_item.href);
					if(!BDBUtil.IsFileExist(tocPath) )
					{
						return ;
					}
				}
				else
				{
					// Spine entries keyed toc, then ncx, give a manifest id through idHref; the
					// last resort is the spine's own toc value, looked up directly in itemsById.
					BDBePubSpineItem tmllzz = controller.Package.SpineData.GetItem(BDBEPUBTocType.TOC.toString());
					if(tmllzz != null)
					{
						String data = tmllzz.idHref;
						tocType = BDBEPUBTocType.TOC;
						tmp_manifest_item = controller.Package.Manifest.findById(data);
						if(tmp_manifest_item != null)
						{
							tocPath = PathResolver.resolve(homeDir, tmp_manifest_item.href);
							if (!BDBUtil.IsFileExist(tocPath))
							{
								return ;
							}
						}
						else
						{
							return ;
						}
					}
					else 
					{	
						tmllzz = controller.Package.SpineData.GetItem(BDBEPUBTocType.NCX.toString());
						if (tmllzz != null)
						{
							String data = tmllzz.idHref;
							tocType = BDBEPUBTocType.NCX;
							tmp_manifest_item = controller.Package.Manifest.findById(data);
							if(tmp_manifest_item != null)
							{
								tocPath = PathResolver.resolve(homeDir, tmp_manifest_item.href);
								if (!BDBUtil.IsFileExist(tocPath))
								{
									return ;
								}
							}
							else
							{
								return ;
							}
						}
						else
						{
							String data = controller.Package.SpineData.GetToc();
							
							if( data != null && data != "")
							{
								tmp_manifest_item = controller.Package.Manifest.itemsById.get(data);
								if(tmp_manifest_item != null)
								{
									tocPath = tmp_manifest_item.href; 
									
									tocPath = PathResolver.resolve(homeDir,  tocPath);
									
									tocType = BDBEPUBTocType.NCX;
									if(!BDBUtil.IsFileExist(tocPath) )
									{
										return ;
									}
								}
								else
								{
									return ;
								}
							}
							else
							{
								return ;
							}
						}
					}
				}
			}
			// Reached only when a TOC file was found and exists.
			parseTocFile(homeDir, drmDecryptV3);
		}
		
		else if( controller.Package.GetVersion().equalsIgnoreCase("2.0") )
		{
			ManifestItem tmp_manifest_item = null;
			
			// 2.0 follows the 3.0 chain without the nav steps.
			tmp_manifest_item = controller.Package.Manifest.findById( BDBEPUBTocType.NCX.toString() );
			if(tmp_manifest_item != null)
			{
				tocType = BDBEPUBTocType.NCX;
				tocPath = PathResolver.resolve(homeDir, tmp_manifest_item.href);
				if(!BDBUtil.IsFileExist(tocPath) )
				{
						return ;
				}
			}
			else
			{
				BDBePubSpineItem tmllzz = controller.Package.SpineData.GetItem(BDBEPUBTocType.TOC.toString());
				if( tmllzz != null)
				{
					String data = tmllzz.idHref;
					tocType = BDBEPUBTocType.TOC;
					tmp_manifest_item = controller.Package.Manifest.findById(data);
					if(tmp_manifest_item != null)
					{
						tocPath = PathResolver.resolve(homeDir, tmp_manifest_item.href);
						if (!BDBUtil.IsFileExist(tocPath))
						{
							return ;
						}
					}
					else
					{
						return ;
					}
				}
				else
				{	
					tmllzz = controller.Package.SpineData.GetItem( BDBEPUBTocType.NCX.toString() );
					if( tmllzz != null)
					{
						String data = tmllzz.idHref;
						tocType = BDBEPUBTocType.NCX;
						tmp_manifest_item = controller.Package.Manifest.findById( data);
						if(tmp_manifest_item != null)
						{
							tocPath = PathResolver.resolve(homeDir, tmp_manifest_item.href);
							if( !BDBUtil.IsFileExist(tocPath))
							{
								return ;
							}
						}
						else 
						{
							return ;
						}
					}
					else
					{
						String data = controller.Package.SpineData.GetToc();
						if( data != null && data != "")
						{
							tmp_manifest_item = controller.Package.Manifest.itemsById.get(data);
							if(tmp_manifest_item != null)
							{
								tocPath = tmp_manifest_item.href;
								tocPath = PathResolver.resolve(homeDir, tocPath);
								tocType = BDBEPUBTocType.NCX;
								if(!BDBUtil.IsFileExist(tocPath) )
								{
									return ;
								}
							}
							else
							{
								return ;
							}
						}
						else
						{
							return ;
						}
					}
				}
			}
			parseTocFile(homeDir, drmDecryptV2);
		}
	}
	
	
	/**
	 * Releases both parsers and nulls them; any later TOC call, or a second dismis, throws
	 * NullPointerException.
	 */
	public void dismis(){
		
		nav.clear();
		nav = null;
		
		ncx.clear();
		ncx = null;
	}
	
	
	public String getFilename(int index){
		// Returns "" when index is at or past the end of the list.
		if ( controller.ContentFileList.size() != 0 && controller.ContentFileList.size() > index){
			String filename = controller.ContentFileList.get(index);
			return filename;
		}
		return "";
	}
	
	public int getPageIndex(String filename) {
        int count = controller.ContentFileList.size();

        if(count == 0)
        {
            return -1;
        }

        for (int i = 0; i < count; i++){
        	String sPagePath = controller.ContentFileList.get(i);
        	
            // Substring match, first hit wins: "1.xhtml" matches ".../ch1.xhtml" if that comes
            // first. Returns -1 for no match or an empty list.
            if(sPagePath.contains(filename) ){
                return i;
            }
        }
        return -1;
    }

	
	public String getTocFilePath(){
		// tocPath must contain "/", which holds only after Parse resolved a TOC.
		return tocPath.substring(0 , tocPath.lastIndexOf("/"));
	}
	
	
	
	public Object getTocList(){
		// ALL, NCX and TOC read from the NCX parser and NAV from the nav parser; NONE gives null.
		if (tocType == BDBEPUBTocType.ALL)
		{
			return ncx.getTocList();
		}
		else if(tocType == BDBEPUBTocType.NCX)
		{
			return ncx.getTocList();
		}
		else if(tocType == BDBEPUBTocType.NAV)
		{
			return nav.getTocList();
		}
		else if(tocType == BDBEPUBTocType.TOC){
			return ncx.getTocList();
		}
		return null;
	}
	
	
	public Object getToc(String contentPath){
		// Same dispatch as getTocList, looking up the entry for contentPath.
		if (tocType == BDBEPUBTocType.ALL){
			return ncx.getToc(contentPath);
		}
		else if(tocType == BDBEPUBTocType.NCX){
			return ncx.getToc(contentPath);
		}
		else if(tocType == BDBEPUBTocType.NAV){
			return nav.getToc(contentPath);
		}
		else if(tocType == BDBEPUBTocType.TOC){
			return ncx.getToc(contentPath);
		}
		return null;
	}

	public BDBEPUBTocType getTocType(){
		return this.tocType;
	}
	
	/**
	 * Changing the type after Parse only redirects which parser the getters read; nothing is
	 * parsed again.
	 */
	public void setTocType(BDBEPUBTocType tocType) {
		this.tocType = tocType;
	}
}
