/*
 * Annotation record for a selected text range in one spine item, holding its type, color, memo and
 * the rectangles it covers, which Android can pass as a Parcelable. Each constructor fills a
 * different subset of fields. Every constructor starts the plain Left, Top, Width and Height lists
 * empty, and the argument-taking ones keep the caller's underscore lists as given. writeToParcel
 * and the private Parcel constructor must keep the same field order, and only some fields travel
 * through a Parcel.
 */
package com.lanbevia.runaengine.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BDBePubAnnotationItem implements Parcelable
{
    public String epubJsCfi ="";
    /**
     * Stays "1" unless a constructor overrides it: the Version-taking constructor stores its
     * argument, and the two offset-taking constructors store "0".
     */
    public String Version = "1";

    public String AnnotationId = "";
    public int SpineId = -1;

    /**
     * Filled from each constructor's start and end position arguments; the first four constructors
     * pass their XPath-named arguments here.
     */
    public String StartPosition = "";
    public String EndPosition = "";

    public String SelectedText = "";
    public String memo = "";
    public BDBEPUB_ANNOTATION_TYPE type = BDBEPUB_ANNOTATION_TYPE.NONE;
    /**
     * -1 means no page is set. No constructor assigns it, so only direct writes or a Parcel change
     * it.
     */
    public int PageNo = -1;
    public String color = "";
    public int selectionAlpha = 100;
    public boolean useCustomSelectionColor = false;
    
    /**
     * These start empty in every constructor, while the underscore lists below hold the
     * coordinates that were passed in.
     */
    public ArrayList<Integer> Top = new ArrayList<Integer>(); 
    public ArrayList<Integer> Left = new ArrayList<Integer>();
    public ArrayList<Integer> Width = new ArrayList<Integer>();
    public ArrayList<Integer> Height = new ArrayList<Integer>();
    
    public byte reMakeInfo = 0;
    /**
     * Constructors store the caller's list objects here without copying, so later changes to those
     * lists, and clearLocation, affect both sides.
     */
    public ArrayList<Integer> _Left = new ArrayList<Integer>();
    public ArrayList<Integer> _Top = new ArrayList<Integer>();
    public ArrayList<Integer> _Width = new ArrayList<Integer>();
    public ArrayList<Integer> _Height = new ArrayList<Integer>();
    /**
     * A constructor always gives this a fresh empty list; it is filled only by other code or by a
     * Parcel.
     */
    public ArrayList<Integer> _PageNo = new ArrayList<Integer>();
    /**
     * Never filled by this class and never written to a Parcel.
     */
    public ArrayList<String> _lineString = new ArrayList<String>();
    
    /**
     * Zero unless one of the two offset-taking constructors supplies values.
     */
    public int StartXPathOffset = 0, EndXPathOffset = 0;
    /**
     * Only the last constructor fills these; the other constructors leave them empty.
     */
    public String StartXPath = "", EndXPath = "";

    /**
     * These three are set only by the first two constructors, and they are written to a Parcel.
     */
    public String strDate = "";
    public String strToc = "";
    public String m_strSentence_ID = "";
    /**
     * Set only by the constructor that takes epubJsCfi. It is not written to a Parcel, so it reads
     * false after a round trip.
     */
    public boolean publishYN = false;

    /**
     * 사용자가 선택한 텍스트로 작업한 애노테이션 추가
     */
    public BDBePubAnnotationItem(String _annotation_id, int nSpineId, BDBEPUB_ANNOTATION_TYPE eType, String _startXPath, String _endXPath,String _color,
                                 ArrayList<Integer> _leftArray, ArrayList<Integer> _topArray, ArrayList<Integer> _widthArray, ArrayList<Integer> _heightArray,
                                 String _SelectedText , String _Memo, String m_strToc, String _strDate, String _m_strSentence_ID)
    {
        // Leaves Version at "1" and both XPath offsets at zero. The position strings go into
        // StartPosition and EndPosition, not into StartXPath and EndXPath.
        super();
        AnnotationId = _annotation_id;
        SpineId = nSpineId;
        StartPosition = _startXPath;
        EndPosition = _endXPath;
        color = _color;
        this.Left = new ArrayList<Integer>();
        this.Top = new ArrayList<Integer>();
        this.Width = new ArrayList<Integer>();
        this.Height = new ArrayList<Integer>();
        SelectedText = _SelectedText;
        memo = _Memo;
        type = eType;
        StartXPathOffset = 0;
        EndXPathOffset = 0;
        StartXPath = "";
        EndXPath = "";

        this._Left = _leftArray;
        this._Top = _topArray;
        this._Width = _widthArray;
        this._Height = _heightArray;
        this._PageNo = new ArrayList<Integer>();

        strDate = _strDate;
        strToc = m_strToc;
        m_strSentence_ID = _m_strSentence_ID;
    }

    /**
     * 사용자가 선택한 텍스트로 작업한 애노테이션 추가
     */
    public BDBePubAnnotationItem(String _annotation_id, int nSpineId, BDBEPUB_ANNOTATION_TYPE eType, String _startXPath, String _endXPath,String _color,
                                 ArrayList<Integer> _leftArray, ArrayList<Integer> _topArray, ArrayList<Integer> _widthArray, ArrayList<Integer> _heightArray,
                                 String _SelectedText , String _Memo, String m_strToc, String _strDate, String _m_strSentence_ID,String epubJsCfi, boolean publishYN)
    {
        // Same as the constructor above, with epubJsCfi and publishYN added.
        super();
        this.epubJsCfi = epubJsCfi;
        AnnotationId = _annotation_id;
        SpineId = nSpineId;
        StartPosition = _startXPath;
        EndPosition = _endXPath;
        color = _color;
        this.Left = new ArrayList<Integer>();
        this.Top = new ArrayList<Integer>();
        this.Width = new ArrayList<Integer>();
        this.Height = new ArrayList<Integer>();
        SelectedText = _SelectedText;
        memo = _Memo;
        type = eType;
        StartXPathOffset = 0;
        EndXPathOffset = 0;
        StartXPath = "";
        EndXPath = "";

        this._Left = _leftArray;
        this._Top = _topArray;
        this._Width = _widthArray;
        this._Height = _heightArray;
        this._PageNo = new ArrayList<Integer>();

        strDate = _strDate;
        strToc = m_strToc;
        m_strSentence_ID = _m_strSentence_ID;
        this.publishYN = publishYN;
    }

    /**
     * 사용자가 선택한 텍스트로 작업한 애노테이션 추가
     */
    public BDBePubAnnotationItem(String _version, String _annotation_id, int nSpineId, BDBEPUB_ANNOTATION_TYPE eType, String _startXPath, String _endXPath, String _color,
                                 ArrayList<Integer> _leftArray, ArrayList<Integer> _topArray, ArrayList<Integer> _widthArray, ArrayList<Integer> _heightArray,
                                 String _SelectedText , String _Memo)
    {
        // Takes Version from the caller; strDate, strToc, m_strSentence_ID and epubJsCfi keep
        // their empty defaults.
        super();
        Version = _version;
        AnnotationId = _annotation_id;
        SpineId = nSpineId;
        StartPosition = _startXPath;
        EndPosition = _endXPath;
        color = _color;
        this.Left = new ArrayList<Integer>();
        this.Top = new ArrayList<Integer>();
        this.Width = new ArrayList<Integer>();
        this.Height = new ArrayList<Integer>();
        SelectedText = _SelectedText;
        memo = _Memo;
        type = eType;
        StartXPathOffset = 0;
        EndXPathOffset = 0;

        this._Left = _leftArray;
        this._Top = _topArray;
        this._Width = _widthArray;
        this._Height = _heightArray;
        this._PageNo = new ArrayList<Integer>();
    }

    /**
     * 사용자가 선택한 텍스트로 작업한 애노테이션 추가 (XPath 오프셋 포함)
     */
    public BDBePubAnnotationItem(String _annotation_id, int nSpineId, BDBEPUB_ANNOTATION_TYPE eType, String _startXPath, String _endXPath,
                                 int _startXPathOffset, int _endXPathOffset, String _color,
                                 ArrayList<Integer> _leftArray, ArrayList<Integer> _topArray, ArrayList<Integer> _widthArray, ArrayList<Integer> _heightArray,
                                 String _SelectedText , String _Memo)
    {
        // Stores the XPath-named arguments as StartPosition and EndPosition, and the offsets in
        // StartXPathOffset and EndXPathOffset. StartXPath and EndXPath stay empty.
        super();
        Version = "0";
        AnnotationId = _annotation_id;
        SpineId = nSpineId;
        StartPosition = _startXPath;
        EndPosition = _endXPath;
        color = _color;
        this.Left = new ArrayList<Integer>();
        this.Top = new ArrayList<Integer>();
        this.Width = new ArrayList<Integer>();
        this.Height = new ArrayList<Integer>();
        SelectedText = _SelectedText;
        memo = _Memo;
        type = eType;
        StartXPathOffset = _startXPathOffset;
        EndXPathOffset = _endXPathOffset;

        this._Left = _leftArray;
        this._Top = _topArray;
        this._Width = _widthArray;
        this._Height = _heightArray;
        this._PageNo = new ArrayList<Integer>();
    }

    /**
     * 사용자가 선택한 텍스트로 작업한 애노테이션 추가 (XPath 및 오프셋 포함)
     */
    public BDBePubAnnotationItem(String _annotation_id, int nSpineId, BDBEPUB_ANNOTATION_TYPE eType, String _startPosition, String _endPosition,
                                 String _startXPath, String _endXPath, int _startXPathOffset, int _endXPathOffset, String _color,
                                 ArrayList<Integer> _leftArray, ArrayList<Integer> _topArray, ArrayList<Integer> _widthArray, ArrayList<Integer> _heightArray,
                                 String _SelectedText , String _Memo)
    {
        // The only constructor that keeps positions and XPaths apart: for example, _startPosition
        // goes to StartPosition while _startXPath goes to StartXPath.
        super();
        Version = "0";
        AnnotationId = _annotation_id;
        SpineId = nSpineId;
        StartPosition = _startPosition;
        EndPosition = _endPosition;
        color = _color;
        this.Left = new ArrayList<Integer>();
        this.Top = new ArrayList<Integer>();
        this.Width = new ArrayList<Integer>();
        this.Height = new ArrayList<Integer>();
        SelectedText = _SelectedText;
        memo = _Memo;
        type = eType;
        StartXPath = _startXPath;
        EndXPath = _endXPath;
        StartXPathOffset = _startXPathOffset;
        EndXPathOffset = _endXPathOffset;

        this._Left = _leftArray;
        this._Top = _topArray;
        this._Width = _widthArray;
        this._Height = _heightArray;
        this._PageNo = new ArrayList<Integer>();
    }
    
    /**
     * Empties all nine coordinate lists, including the caller-owned underscore lists. If a
     * constructor received null for any of those lists, this call throws.
     */
    public void clearLocation()
    {
        this.Left.clear();
        this.Top.clear();
        this.Width.clear();
        this.Height.clear();
        
        this._Left.clear();
        this._Top.clear();
        this._Width.clear();
        this._Height.clear();
        this._PageNo.clear();
    }
    
    /**
     * Field initializers give every list a fresh empty value, so an item built this way can be
     * filled or cleared directly.
     */
    public BDBePubAnnotationItem() {}

    public int describeContents() {
        return 0;
    }

    
    /**
     * Lists print through their own toString, for example [10, 20]. selectionAlpha,
     * useCustomSelectionColor, publishYN and _lineString are left out.
     */
    public String toString() {
        final StringBuilder sb = new StringBuilder("BDBePubAnnotationItem{");
        sb.append("Version='").append(Version).append('\'');
        sb.append(", AnnotationId='").append(AnnotationId).append('\'');
        sb.append(", SpineId=").append(SpineId);
        sb.append(", StartPosition='").append(StartPosition).append('\'');
        sb.append(", EndPosition='").append(EndPosition).append('\'');
        sb.append(", SelectedText='").append(SelectedText).append('\'');
        sb.append(", memo='").append(memo).append('\'');
        sb.append(", type=").append(type);
        sb.append(", PageNo=").append(PageNo);
        sb.append(", color='").append(color).append('\'');
        sb.append(", Top=").append(Top);
        sb.append(", Left=").append(Left);
        sb.append(", Width=").append(Width);
        sb.append(", Height=").append(Height);
        sb.append(", _ReMakeInfo=").append(reMakeInfo);
        sb.append(", _Left=").append(_Left);
        sb.append(", _Top=").append(_Top);
        sb.append(", _Width=").append(_Width);
        sb.append(", _Height=").append(_Height);
        sb.append(", _PageNo=").append(_PageNo);
        sb.append(", StartXPathOffset=").append(StartXPathOffset);
        sb.append(", EndXPathOffset=").append(EndXPathOffset);
        sb.append(", StartXPath='").append(StartXPath).append('\'');
        sb.append(", EndXPath='").append(EndXPath).append('\'');
        sb.append(", strDate='").append(strDate).append('\'');
        sb.append(", strToc='").append(strToc).append('\'');
        sb.append(", m_strSentence_ID='").append(m_strSentence_ID).append('\'');
        sb.append(", epubJsCfi='").append(epubJsCfi).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back. selectionAlpha,
     * useCustomSelectionColor, publishYN, _lineString, StartXPath, EndXPath and both XPath offsets
     * are not written, so a received copy holds their declared defaults.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(Version);
        out.writeString(AnnotationId);
        out.writeInt(SpineId);
        out.writeString(StartPosition);
        out.writeString(EndPosition);
        out.writeString(SelectedText);
        out.writeString(memo);
        // The type is written as its integer code minus one and read back by adding one, so these
        // two offsets must change together.
        out.writeInt(BDBEPUB_ANNOTATION_TYPE.toInteger(type) - 1);
        out.writeInt(PageNo);
        out.writeString(color);
        out.writeList(Top);
        out.writeList(Left);
        out.writeList(Width);
        out.writeList(Height);
        
        // The underscore group starts with _PageNo and the reMakeInfo byte, and the read side
        // mirrors this exact order.
        out.writeList(_PageNo);
        out.writeByte(reMakeInfo);
        out.writeList(_Top);
        out.writeList(_Left);
        out.writeList(_Width);
        out.writeList(_Height);

        out.writeString(strDate);
        out.writeString(strToc);
        out.writeString(m_strSentence_ID);
        out.writeString(epubJsCfi);
    }

    /**
     * Reads in write order. Each list is rebuilt with the Integer class loader and replaces the
     * empty list from the field initializer.
     */
    private BDBePubAnnotationItem(Parcel in) {
        Version          = in.readString();
        AnnotationId     = in.readString();
        SpineId          = in.readInt();
        StartPosition    = in.readString();
        EndPosition      = in.readString();
        SelectedText     = in.readString();
        memo             = in.readString();
        type             = BDBEPUB_ANNOTATION_TYPE.fromInteger(in.readInt() + 1);
        PageNo           = in.readInt();
        color            = in.readString();
        Top              = in.readArrayList(Integer.class.getClassLoader());
        Left             = in.readArrayList(Integer.class.getClassLoader());
        Width            = in.readArrayList(Integer.class.getClassLoader());
        Height           = in.readArrayList(Integer.class.getClassLoader());
        
        _PageNo          = in.readArrayList(Integer.class.getClassLoader());
        reMakeInfo       = in.readByte();
        _Top             = in.readArrayList(Integer.class.getClassLoader());
        _Left            = in.readArrayList(Integer.class.getClassLoader());
        _Width           = in.readArrayList(Integer.class.getClassLoader());
        _Height          = in.readArrayList(Integer.class.getClassLoader());

        strDate = in.readString();
        strToc = in.readString();
        m_strSentence_ID = in.readString();
        epubJsCfi = in.readString();
    }

    /**
     * Android uses this to rebuild items and arrays from a Parcel; it calls the private
     * constructor.
     */
    public static final Creator<BDBePubAnnotationItem> CREATOR = new Creator<BDBePubAnnotationItem>() {
        public BDBePubAnnotationItem createFromParcel(Parcel in) {
            return new BDBePubAnnotationItem(in);
        }

        public BDBePubAnnotationItem[] newArray(int size) {
            return new BDBePubAnnotationItem[size];	
        }
    };
}
