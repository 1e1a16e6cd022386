/*
 * Plain holder for a package file's metadata: the constants are the element and attribute names
 * read from the metadata section, and the public lists collect each element's values, since most
 * of them may repeat. The constructor allocates every list, so a fresh object can be filled
 * without null checks. clear() empties each list and then sets it to null, leaving Title
 * untouched. After clear(), any add or a second clear() throws NullPointerException, so clear()
 * fits only at the end of the object's use.
 */
package com.lanbevia.runaengine.epub;

import java.util.ArrayList;
import java.util.List;

import model.BookReportBaseBinding;
import model.MetaItem;

public class BDBePubMetaData {

	/**
	 * Element names are unprefixed, while the ATTR_OPF_ constants carry the 'opf:' prefix as part
	 * of the string.
	 */
	public static final String TAG_TITLE = "title";
	public static final String TAG_CREATOR = "creator";
	public static final String ATTR_OPF_FILE_AS = "opf:file-as";
	public static final String ATTR_OPF_ROLE = "opf:role";
	public static final String TAG_PUBLISHER = "publisher";
	public static final String TAG_SUBJECT = "subject";
	public static final String TAG_CONTRIBUTOR = "contributor";
	public static final String TAG_IDENTIFIER = "identifier";
	public static final String ATTR_OPF_SCHEME = "opf:scheme";
	public static final String TAG_DATE = "date";
	public static final String ATTR_OPF_EVENT = "opf:event";
	public static final String TAG_DESCRIPTION = "description";
	public static final String TAG_META = "meta";
	public static final String ATTR_NAME = "name";
	public static final String ATTR_CONTENT = "content";
	public static final String ATTR_PROPERTY = "property";
	public static final String TAG_RIGHTS = "rights";
	public static final String TAG_LANGUAGE = "language";
	public static final String TAG_SOURCE = "source";
	public static final String TAG_COVERAGE = "coverage";
	public static final String TAG_RELATION = "relation";
	public static final String TAG_TYPE = "type";
	public static final String TAG_FORMAT = "format";
	public static final String TAG_METADATA = "metadata";
	public static final String ATTR_ID = "id";



	/**
	 * The only single-valued field; it starts as an empty string rather than null, and clear()
	 * leaves it as it is.
	 */
	public String Title = "";
	public List<BDBePubMetaValue> Creator ;
	public List<String> Subject ;
	public List<String> contributor ;
	public List<String> Publisher ;

	public List<BDBePubMetaValue> identifier ;
	/**
	 * The constructor assigns a new list to this field again, replacing this one.
	 */
	public List<MetaItem> meta = new ArrayList<MetaItem>();
	public List<String> date ;
	public List<String> description ;
	public List<BookReportBaseBinding> metaRefines ;
	public List<String> rights ;
	public List<String> Language ;
	public List<String> source ;

	public List<String> coverage ;

	public List<String> relation;

	/**
	 * Kept apart from meta: meta holds MetaItem values, while this list holds BDBePubMeta values.
	 */
	public List<BDBePubMeta> metas ;

	public BDBePubMetaData() {
		Creator = new ArrayList<BDBePubMetaValue>();
		Subject = new ArrayList<String>();
		contributor = new ArrayList<String>();
		Publisher = new ArrayList<String>();
		identifier = new ArrayList<BDBePubMetaValue>();
		meta = new ArrayList<MetaItem>();
		date = new ArrayList<String>();
		description = new ArrayList<String>();
		metaRefines = new ArrayList<BookReportBaseBinding>();
		rights = new ArrayList<String>();
		Language = new ArrayList<String>();
		source = new ArrayList<String>();
		coverage = new ArrayList<String>();
		relation = new ArrayList<String>();
		metas = new ArrayList<BDBePubMeta>();
		metas.clear();
		meta.clear();
	}
	
	public void clear() {
		// Each list is emptied before its field is nulled, so any other holder of the same list
		// reference also finds it empty.
		Creator.clear();
		Creator = null;
		Subject.clear();
		Subject = null;
		contributor.clear();
		contributor = null;
		Publisher.clear();
		Publisher = null;
		identifier.clear();
		identifier = null;
		meta.clear();
		meta = null;
		date.clear();
		date = null;
		description.clear();
		description = null;
		metaRefines.clear();
		metaRefines = null;
		rights.clear();
		rights = null;
		Language.clear();
		Language = null;
		source.clear();
		source = null;
		coverage.clear();
		coverage = null;
		relation.clear();
		relation = null;
		metas.clear();
		metas = null;
	}
}
