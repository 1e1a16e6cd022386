/*
 * Maps each constant to its media-type string, which toString returns; Find turns a string back
 * into a constant by scanning all constants in declaration order.
 */
package com.lanbevia.runaengine.epub;

public enum BDBePubMimeType {
	OEBPS_PACKAGE       ( "application/oebps-package+xml"              ),
	PDF                 ( "application/pdf"                            ),
	XHTML               ( "application/xhtml+xml"                      ),
	NCX                 ( "application/x-dtbncx+xml"                   ),
	XML                 ( "application/xml"                            ),
	MS_OPENTYPE         ( "application/vnd.ms-opentype"                ),
	DTD                 ( "application/xml-dtd"                        ),
	RELAX_NG			  ( "application/relax-ng-compact-syntax" 	 ),

	TEXT_PLAIN          ( "text/plain"                                 ),
	TEXT_HTML           ( "text/html"                                  ),
	TEXT_XHTML          ( "text/xhtml"                                 ),
	TEXT_HAPPY_XML      ( "text/happy+xml"                             ),
	TEXT_LESS_HAPPY_XML ( "text/less-happy+xml"                        ),
	DTBOOK              ( "application/x-dtbook+xml"                   ),
	CSS                 ( "text/css"                                   ),
	TEXT_OEB1_DOC       ( "text/x-oeb1-document"                       ),
	OEB1_CSS            ( "text/x-oeb1-css"                            ),

	IMAGE_JPEG          ( "image/jpeg"                                 ),
	IMAGE_GIF           ( "image/gif"                                  ),
	IMAGE_PNG           ( "image/png"                                  ),
	IMAGE_SVG           ( "image/svg+xml"                              ),
	
	IMAGE_PALM          ( "image/palm"								   ),
	EPUB 			    ( "application/epub+zip"							),
	ATOM			("application/atom+xml"),
	/**
	 * Its string includes the ';type=entry' parameter, so Find returns this constant only for that
	 * full text; plain application/atom+xml gives ATOM.
	 */
	ATOM_ENTRY		("application/atom+xml;type=entry"),
	OPENSEARCHDESCRIPTION	("application/opensearchdescription+xml"),
	LITRES	("application/litres+xml");

	
    /**
     * Set once in the constructor, and toString returns it unchanged.
     */
    public final String value;
    
    /**
     * Uses an exact, case-sensitive comparison: Find("image/png") gives IMAGE_PNG, but "IMAGE/PNG"
     * or "text/html; charset=utf-8" gives null. A null name also gives null, since equals(null) is
     * false.
     */
    public static BDBePubMimeType Find(String name)
    {
        for (BDBePubMimeType element : values()) {
            if (element.toString().equals(name)) {
                return element;
            }
        }
        return null;
    }

    private BDBePubMimeType(String value) {
    	this.value = value;
    }
    
	@Override
	public String toString() {
		return value;
	}
}
