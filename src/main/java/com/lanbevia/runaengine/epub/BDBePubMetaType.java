package com.lanbevia.runaengine.epub;

/**
 * Guide reference types and meta properties used in OPF packages.
 */
public enum BDBePubMetaType {

	COVER               ( "cover" ),
	COVERIMAGE          ( "cover-image" ),
	TITLE               ( "title"  ),
	TITLE_PAGE          ( "title-page" ),
	AUTHOR       		( "author" ),
	PUBLISHER           ( "publisher" ),
	TOC                 ( "toc"  ),
	INDEX               ( "index"   ),
	GLOSSARY            ( "glossary" ),
	ACKNOWLEDGEMENTS    ( "acknowledgements" ),
	BIBLIOGRAPHY        ( "bibliography" ),
	COLOPHON            ( "colophon" ),
	COPYRIGHT_PAGE      ( "copyright-page"  ),
	DEDICATION          ( "dedication"   ),
	EPIGRAPH            ( "epigraph" ),
	FOREWORD            ( "foreword" ),
	LOI                 ( "loi" )    ,
	LOT                 ( "lot"  )   ,
	NOTES               ( "notes"    ),
	PREFACE             ( "preface"  ),
	TEXT                ( "text"     ),
	NCX                 ( "ncx"     ),
	LAYOUT              ( "rendition:layout" ),
	ORIENTATION         ( "rendition:orientation" ),
	SPREAD              ( "rendition:spread" );

	/**
	 * Read directly or through toString; both give the same text.
	 */
	public String value;

	private BDBePubMetaType( String value ) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
