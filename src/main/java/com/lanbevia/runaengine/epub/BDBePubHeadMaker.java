/*
 * Builds HTML page shells into which a chapter's markup and style values are later placed with
 * String.format: each returned string keeps %s (and in one shell a %d) slots in a fixed order, and
 * literal percent signs are written as %%. getTemplate builds one of two shells, one keeping the
 * book's own styling and one overriding it, only once, and caches each in a static StringBuilder
 * shared by all instances. getTemplateV2 builds a fresh shell on every call, and getXmlTemplate
 * builds a bare shell with an XML declaration. Every shell wraps the content in
 * runaengine_columns_Layout and runaengine_content, then adds empty highlight, selection, video
 * and audio divs after it.
 */
package com.lanbevia.runaengine.epub;

import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.data.BDB_SCROLL_MODE;

public class BDBePubHeadMaker {
	/**
	 * Cached shell for the overriding style, built by the first getTemplate call with bOrg false;
	 * being static, it is reused by every instance from then on.
	 */
	public static StringBuilder template;
	/**
	 * Cached shell for the bOrg true case, built and shared the same way as template.
	 */
	public static StringBuilder orgTemplate;
	/**
	 * Filled lazily by the BDBePubHeadMaker() method below.
	 */
	public static BDBePubHeadMaker instance;

	/**
	 * Returns the cached shell for the chosen mode, building it first if its field is null. width,
	 * strColor and strLinkColor are not written into the text. nScrollMode counts only while a
	 * shell is being built, so a later call with another mode gets the shell built by the first
	 * call. The bOrg shell takes 12 %s arguments; the other takes an int for its %d followed by 21
	 * %s arguments, all consumed in the order they appear.
	 */
	public String getTemplate(int width, boolean bOrg, BDB_SCROLL_MODE nScrollMode, String strColor, String strLinkColor) {
		if(bOrg == true){
			if(orgTemplate == null)
			{
				BDBLog.i("## getTempleatOrg");
				orgTemplate = new StringBuilder();
				orgTemplate.append("<!DOCTYPE html>");   // HTML文書のタイプ定義
				orgTemplate.append("<html>");
				orgTemplate.append("<head>"); 
				orgTemplate.append("<meta http-equiv='Cache-Control' content='no-cache' />");
				orgTemplate.append("<meta http-equiv='Expires' content='0' />");
				orgTemplate.append("<meta http-equiv='Content-Type' content='text/html; charset=utf-8' />");
				orgTemplate.append("<meta name='viewport' content='target-densitydpi=device-dpi,width=device-width,height=device-height,user-scalable=no,initial-scale=1.0,minimum-scale=1.0,maximum-scale=1.0' />");
				orgTemplate.append("%s");  // タイトル
				orgTemplate.append("<style type='text/css'>");                                      // スタイルシート宣言
				orgTemplate.append("@charset 'UTF-8';");
				// Only HSCROLL adds the scroll bar and touch/selection rules, and that choice is
				// baked into the cached string.
				if (nScrollMode == BDB_SCROLL_MODE.HSCROLL) {
					// Hide the scroll bar
					orgTemplate.append("html > ::-webkit-scrollbar {width: 0px;display: none; }");
					// Touch callout and text selection behaviour
					orgTemplate.append("* {-webkit-touch-callout: inherit;-webkit-user-select: ignore;}");  
				}

				orgTemplate.append("a:link,a:visited,a:active {text-decoration: none !important;}"); 
				orgTemplate.append("table{position :  initial !important;}"); 				
				orgTemplate.append("td{word-break: break-all !important;}"); 				
				orgTemplate.append("td > div{position :  initial !important; }"); 				
				orgTemplate.append("a{padding-left: 5px !important;\tpadding-right: 8px !important;\tpadding-bottom:20px !important;padding-top: 20px !important;}"); 
				orgTemplate.append("pre {white-space: pre-wrap !important; }"); 				

				orgTemplate.append("div#runaengine_vertical_layout {width : 0px;height : 0px;  %s; }");
				// No separator follows this slot, so the value must end with its own ';' (for
				// example 'column-width: 600px;'); otherwise it runs into the padding declaration
				// and forms one invalid declaration.
				orgTemplate.append("div#runaengine_columns_Layout { %s padding: 0px !important; margin: 0px !important; z-index:0; }");
				// Two declaration slots in one rule; the template supplies the ' ;' after each, so
				// the values need no trailing semicolon.
				orgTemplate.append("div#runaengine_content > div,span,p,h1,h2,h3,h4,h5,h6,a,sub,sup,abbr,blockquote,li {%s ;%s ;}");
				
				orgTemplate.append("body{%s ;}");      //body
				orgTemplate.append("a:link,a:visited,a:active {color: %s !important;}");     //links
				orgTemplate.append("p{word-break : break-word;}");

				orgTemplate.append("div#runaengine_content { %s margin : 0px !important;\tpadding-left: 20px !important;\tpadding-right: 20px !important; }");
				orgTemplate.append("body{padding: 0px !important;\tmargin: 0px !important;}");       // no margins 
				
				orgTemplate.append("img { image-rendering: optimizeSpeed;"
                        + "             image-rendering: -moz-crisp-edges;"
                        + "          image-rendering: -o-crisp-edges;"
                        + "            image-rendering: -webkit-optimize-contrast;"
                        + " image-rendering: pixelated;"
                        + " image-rendering: optimize-contrast;"
                        + "         -ms-interpolation-mode: nearest-neighbor;   }");

				orgTemplate.append("</style>");
				orgTemplate.append("\n");
				// Two raw head slots follow the style block, separated by newlines, before </head>
				// closes the head.
				orgTemplate.append("%s");
				orgTemplate.append("\n");
				orgTemplate.append("%s");	// head tag

				orgTemplate.append("\n");
				
				//============본문 시작=================
				orgTemplate.append("</head>");              //head 종료
				// The template writes no <body> start tag of its own, only the closing </body> at
				// the end, so whatever fills this slot comes right before the layout divs.
				orgTemplate.append("%s");					// user style
					
				orgTemplate.append("<div id='runaengine_columns_Layout' >");	//여백				
				orgTemplate.append("<div id='runaengine_content' >");
				orgTemplate.append("%s"); /*epub, TEXT*/
				orgTemplate.append("</div>");
				orgTemplate.append("<div id='runaengine_vertical_layout' ></div>");			// Caclculate position size of textnode (virtical mode)
				orgTemplate.append("</div>");

				orgTemplate.append("<div id='Rue_Highlight_Layer'></div>");
				orgTemplate.append("<div id='Rue_Selection_Container'>");
				orgTemplate.append("<div id='Rue_Selection_Layer'></div>");
				orgTemplate.append("</div>");
				
				orgTemplate.append("<div id='RueVideo'></div>");
				orgTemplate.append("<div id='RueAudio'></div>");
				orgTemplate.append("</body>");
				orgTemplate.append("</html>");
			}
			
			return orgTemplate.toString();
		}else{
			if(template == null)
			{
				BDBLog.i("## getTempleat");
				template = new StringBuilder();
				template.append("<!DOCTYPE html>");   // HTML文書のタイプ定義
				// The only %d in either shell, so the first format argument must be an int, the
				// width in pixels; passing a String here makes String.format throw
				// IllegalFormatConversionException.
				template.append("<html style='width: %dpx;'>");
				template.append("<head>"); 
				template.append("<meta http-equiv='Cache-Control' content='no-cache' />");
				template.append("<meta http-equiv='Expires' content='0' />");
				template.append("<meta http-equiv='Content-Type' content='text/html; charset=utf-8' />");
				template.append("<meta name='viewport' content='target-densitydpi=device-dpi,width=device-width,height=device-height,user-scalable=no,initial-scale=1.0,minimum-scale=1.0,maximum-scale=1.0' />");
				template.append("%s");  // タイトル
				template.append("<style type='text/css'>");                                      // スタイルシート宣言
				template.append("@charset 'UTF-8';");
				if (nScrollMode == BDB_SCROLL_MODE.HSCROLL) {
					// Hide the scroll bar
					template.append("html > ::-webkit-scrollbar {width: 0px;display: none; }");
					// Touch callout and text selection behaviour
					template.append("* {-webkit-touch-callout: inherit;-webkit-user-select: ignore;}");  
				}

				template.append("a:link,a:visited,a:active {text-decoration: none !important;}"); 
				template.append("table{position :  initial !important;}"); 				
				template.append("td{word-break: break-all !important;}"); 				
				template.append("td > div{position :  initial !important; }"); 				
				template.append("a{padding-left: 5px !important;\tpadding-right: 8px !important;\tpadding-bottom:20px !important;padding-top: 20px !important;}"); 
				template.append("pre {white-space: pre-wrap !important; }"); 				

				template.append("div#runaengine_vertical_layout {width : 0px;height : 0px;%s ;  }");
				template.append("div#runaengine_columns_Layout { %s ; padding: 0px !important; margin: 0px !important; z-index:0;  }");
				// Unlike the bOrg shell, this rule targets every descendant of runaengine_content
				// and takes two declaration slots.
				template.append("div#runaengine_content * {%s ;%s ; background-blend-mode: multiply;}");

				template.append("body{%s ;}");      //body
				
				// A whole-rule slot: the value must be complete CSS with selector and braces,
				// unlike the declaration slots around it.
				template.append("%s");     //font-size								
				template.append("div,span,p,h1,h2,h3,h4,h5,h6,a,sub,sup,abbr,blockquote,li {%s}");       //line-height
				template.append("a:link,a:visited,a:active {color: %s !important;}");     //links
				template.append("body,div,p,span {%s}");        //text color
				template.append("* {%s}");        //text color
				// Two declarations for p, joined by a tab; each value carries its own semicolon.
				template.append("p {%s\t%s}");      //text  justify

				template.append("p {word-break : break-word;}");

				// Two slots in one rule; the second is followed by ' ;' while the first is
				// followed only by a tab, so the first value must end with ';'.
				template.append("div#runaengine_content {%s\tmargin : 0px !important;\tpadding-left: 20px !important;\tpadding-right: 20px !important;\t%s ;" +
						" max-width: none !important; max-height: none !important; }");
				// The doubled percent becomes a single % after formatting, giving
				// -webkit-text-size-adjust: 100%.
				template.append("body{padding: 0px !important;\tmargin: 0px !important; -webkit-font-smoothing: antialiased; -webkit-text-size-adjust: 100%% !important;}");       // no margins 

				// Takes a bare number: an argument of '600' yields width: 600px.
				template.append("#runaengine_columns_Layout {width: %spx}");  
				
				template.append("div#runaengine_content div {font-size: 100%% !important;}");  
				// Takes a bare number as a percentage: '120' becomes font-size: 120% on the
				// content box. The rule above pins nested divs to 100% of their parent, and the
				// next rule lets p and div inherit, so the whole chapter scales by that one value.
				template.append("div#runaengine_content {font-size: %s%% !important;}");   //font-size				
				template.append("p, div {font-size: inherit;}");     //font-size
				
				template.append("img { image-rendering: optimizeSpeed;"
                        + "             image-rendering: -moz-crisp-edges;"
                        + "          image-rendering: -o-crisp-edges;"
                        + "            image-rendering: -webkit-optimize-contrast;"
                        + " image-rendering: pixelated;"
                        + " image-rendering: optimize-contrast;"
                        + "         -ms-interpolation-mode: nearest-neighbor;   }");

				template.append("</style>");               //스타일 마침
				template.append("\n");
				template.append("%s");	//[CSS_USER]
				template.append("\n");
				template.append("%s");	// head tag
				
				//============본문 시작=================
				template.append("</head>");              //head 종료
				template.append("%s");					// user style
				
				template.append("<div id='runaengine_columns_Layout'>");	//여백				
				template.append("<div id='runaengine_content' style='background-color: inherit; !important'>");
				template.append("%s"); /*epub, TEXT*/
				template.append("</div>");
				template.append("<div id='runaengine_vertical_layout' ></div>");			// Caclculate position size of textnode (virtical mode)
				template.append("</div>");

				template.append("<div id='Rue_Highlight_Layer'></div>");
				
				template.append("<div id='Rue_Selection_Container'>");
				template.append("<div id='Rue_Selection_Layer'></div>");
				template.append("</div>");
				
				template.append("<div id='RueVideo'></div>");
				template.append("<div id='RueAudio'></div>");
				template.append("</body>");
				template.append("</html>");
			}
						
			return template.toString();
		}
	}

	/**
	 * The chapter shell in its newer form, built on every call. With bOrg (the book's own style
	 * kept) it takes 7 %s arguments: head content, the vertical layout box rule, the columns layout
	 * rule, extra CSS, the script part, the body start tag and the body text. Otherwise it takes 22
	 * %s arguments: head content, html background, body background, text colour, columns
	 * background, content background, @font-face rules, content font rules, link colour, alignment,
	 * line height, paragraph spacing, indent, two extra CSS parts, the vertical layout box rule, the
	 * highlight layer background, the columns layout rule, the page index rule, the script part,
	 * the body start tag and the body text. The page index and width are read by the script, not
	 * here; pageIndex, nScrollMode, scriptPart and pageIndexRule only go into the log.
	 */
	public String getTemplateV2(int pageIndex, boolean bOrg, BDB_SCROLL_MODE nScrollMode, String scriptPart, String pageIndexRule) {
		BDBLog.i("## getTemplateV2 " + pageIndex + " " + bOrg + " " + nScrollMode);
		// A new builder on every call, so unlike getTemplate the bOrg and scroll-mode choices take
		// effect each time and nothing is shared between calls.
		StringBuilder t = new StringBuilder();
		t.append("<!DOCTYPE html>");
		t.append("<html>");
		t.append("<head>");
		t.append("<meta http-equiv='Content-Type' content='text/html; charset=utf-8' />");
		t.append("<meta name='viewport' content='width=device-width,height=device-height,user-scalable=no,initial-scale=1.0,minimum-scale=1.0,maximum-scale=1.0' />");
		t.append("%s");	// head content
		t.append("<style type='text/css'>");
		t.append("@charset 'UTF-8';");
		// Only the scroll bar rule is added here; the touch and selection rule that getTemplate
		// adds is not.
		if (nScrollMode == BDB_SCROLL_MODE.HSCROLL) {
			t.append("html > ::-webkit-scrollbar {width: 0px;display: none; }");
		}
		t.append("a:link,a:visited,a:active {text-decoration: none !important;}");
		t.append("pre {white-space: pre-wrap !important; }");
		t.append("p {word-break : break-word;}");
		t.append("body{padding: 0px !important;\tmargin: 0px !important; -webkit-text-size-adjust: 100%% !important;}");
		if (bOrg) {
			t.append("div#runaengine_vertical_layout {width : 0px;height : 0px; %s }");
			t.append("div#runaengine_columns_Layout { %s padding: 0px !important; margin: 0px !important; z-index:0; }");
			// A whole-rule slot: the value is complete CSS rules, not declarations.
			t.append("%s");	// extra css
		} else {
			t.append("html {%s}");
			t.append("body {%s}");
			t.append("body,div,p,span {%s}");
			t.append("div#runaengine_columns_Layout {%s}");
			t.append("div#runaengine_content {%s}");
			t.append("%s");	// @font-face
			t.append("div#runaengine_content * {%s}");
			t.append("a:link,a:visited,a:active {color: %s !important;}");
			t.append("p {%s}");	// align
			t.append("div,span,p,h1,h2,h3,h4,h5,h6,a,sub,sup,abbr,blockquote,li {%s}");	// line height
			t.append("p {%s}");	// paragraph spacing
			t.append("p {%s}");	// indent
			t.append("%s");
			t.append("%s");
			t.append("div#runaengine_vertical_layout {width : 0px;height : 0px; %s }");
			t.append("div#Rue_Highlight_Layer {%s}");
			t.append("div#runaengine_columns_Layout { %s padding: 0px !important; margin: 0px !important; z-index:0; }");
			t.append("%s");	// page index rule
		}
		// Written after both branches, so for the margin and horizontal padding of
		// runaengine_content this rule beats an earlier rule with the same selector, even an
		// !important one, because CSS gives the later of two equal declarations precedence.
		t.append("div#runaengine_content {margin : 0px !important;\tpadding-left: 20px !important;\tpadding-right: 20px !important;}");
		t.append("</style>");
		t.append("\n");
		t.append("%s");	// script
		t.append("\n");
		t.append("</head>");
		t.append("%s");	// body start tag
		t.append("<div id='runaengine_columns_Layout'>");
		t.append("<div id='runaengine_content'>");
		t.append("%s");	// body text
		t.append("</div>");
		t.append("<div id='runaengine_vertical_layout'></div>");
		t.append("</div>");
		t.append("<div id='Rue_Highlight_Layer'></div>");
		t.append("<div id='Rue_Selection_Container'>");
		t.append("<div id='Rue_Selection_Layer'></div>");
		t.append("</div>");
		t.append("<div id='RueVideo'></div>");
		t.append("<div id='RueAudio'></div>");
		t.append("</body>");
		t.append("</html>");
		return t.toString();
	}

	/**
	 * Instance method that returns the shared instance held in the static field, creating it on
	 * the first call; a caller needs an existing instance to reach it.
	 */
	public BDBePubHeadMaker BDBePubHeadMaker() {
		if (instance == null) {
			instance = new BDBePubHeadMaker();
		}
		return instance;
	}

	/**
	 * Built anew on every call and returned as the StringBuilder itself, so the caller may append
	 * to it before formatting. It has four %s slots (two in the head, one after </head>, one for
	 * the body text) and no meta tags or style block.
	 */
	public StringBuilder getXmlTemplate() {
		// This local shadows the static field, so the method never reads or changes the
		// getTemplate cache.
		StringBuilder template;
		template = new StringBuilder();
		template.append("<?xml version='1.0' encoding='utf-8'?>");
		template.append("<!DOCTYPE html>");   // HTML文書のタイプ定義
		template.append("<html>");
		template.append("<head>");           //HEAD開始
		template.append("%s");  // タイトル
		template.append("%s");
		
		template.append("</head>");              //head 종료
		template.append("%s");					// user style
		
		template.append("<div id='runaengine_columns_Layout'>");	//여백				
		template.append("<div id='runaengine_content'>");
		template.append("%s"); /*epub, TEXT*/
		template.append("</div>");
		// Written in self-closing form, which reads as an empty element when the document is
		// parsed as XML.
		template.append("<div id='runaengine_vertical_layout' />");			// Caclculate position size of textnode (virtical mode)
		template.append("</div>"); 

		template.append("<div id='Rue_Highlight_Layer'></div>");
		
		template.append("<div id='Rue_Selection_Container'>");
		template.append("<div id='Rue_Selection_Layer'></div>");
		template.append("</div>");
		
		template.append("<div id='RueVideo'></div>");
		template.append("<div id='RueAudio'></div>");
		template.append("</body>");
		template.append("</html>");
		return template;
	}

}
