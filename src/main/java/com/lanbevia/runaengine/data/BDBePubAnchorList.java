/*
 * Indexes book anchors three ways: in insertion order, by a key of spine index plus three
 * underscores plus id, and by href. The controller-aware AddAnchor resolves each fragment link to
 * a target spine, stores only the anchors it resolves, and pairs two anchors when each one's
 * fragment names the other's id. Both GetAnchor methods read the Target fields this sets, so
 * lookups succeed only for anchors that were paired when added.
 */
package com.lanbevia.runaengine.data;

import android.text.TextUtils;

import com.lanbevia.runaengine.epub.BDBePubController;

import java.util.ArrayList;
import java.util.Hashtable;

public class BDBePubAnchorList {
    public ArrayList<BDBePubAnchor> anchors = new ArrayList<BDBePubAnchor>();
    /**
     * For spine 3 and id "fn1" the key is "3___fn1".
     */
    public Hashtable<String, BDBePubAnchor> anchorsByKey = new Hashtable<String, BDBePubAnchor>();
    public Hashtable<String, BDBePubAnchor> anchorsByHref = new Hashtable<String, BDBePubAnchor>();
    public BDBePubAnchorList()
    {
        anchors.clear();
        anchorsByKey.clear();
    }

    /**
     * Adds the anchor only if its key is new, so a repeated spine and id keeps the first anchor.
     * No resolving or pairing happens here.
     */
    public void AddAnchor(BDBePubAnchor anchor)
    {
        if( null == anchor )
            return;

        String sKey = Integer.toString(anchor.SpineIdx) + "___" + anchor.Id;
        BDBePubAnchor item = anchorsByKey.get(sKey);
        if( null == item ) {
            anchors.add(anchor);
            anchorsByKey.put(sKey, anchor);
            anchorsByHref.put(anchor.Href, anchor);
        }
    }

    public void AddAnchor(BDBePubController bdbepubController, BDBePubAnchor anchor)
    {
        if( null == bdbepubController || null == anchor )
            return;

        String sKey = Integer.toString(anchor.SpineIdx) + "___" + anchor.Id;
        BDBePubAnchor item = anchorsByKey.get(sKey);
        if( null == item ) {
            String Href = anchor.Href;
            // 외부 링크는 내부 링크가 아닌 것으로 표시
            if(Href.toLowerCase().startsWith("http://") || anchor.Href.toLowerCase().startsWith("https://") || anchor.Href.toLowerCase().startsWith("mailto://")) {
                anchor.isInsideLink = false;
            }

            // Only hrefs that split into exactly two parts are stored. "a.xhtml#n1" qualifies, but
            // "a.xhtml#" yields one part because split drops trailing empty strings, so that
            // anchor is skipped.
            if( Href.trim().length() > 0 && Href.contains("#") ) {
                String[] arrHref = Href.split("#");
                if( null != arrHref && arrHref.length == 2 ) {
                    String HrefPath = arrHref[0];
                    String RefId = arrHref[1];
                    int targetSpineIdx = -1;
                    // An empty path, as in "#fn1", means the anchor's own spine. A negative index
                    // from the controller leaves the anchor unstored.
                    if( HrefPath.equals("") )
                        targetSpineIdx = anchor.SpineIdx;
                    else
                        targetSpineIdx = bdbepubController.spineIndexAtAnchorHref(HrefPath);
                    if( targetSpineIdx >= 0 ) {
                        String sTargetKey = Integer.toString(targetSpineIdx) + "___" + RefId;
                        // The target must already be stored, so an anchor added before its target
                        // is not paired.
                        BDBePubAnchor item1 = anchorsByKey.get(sTargetKey);
                        String RefId1 = null;
                        // Targets refId
                        if( null != item1 && item1.Href.trim().length() > 0 && item1.Href.contains("#") ) {
                            String[] arrHref1 = item1.Href.split("#");
                            if( null != arrHref1 && arrHref1.length == 2 ) {
                                RefId1 = arrHref1[1];
                            }
                        }
                        // Check remark
                        if( !TextUtils.isEmpty(RefId1) && anchor.Id.compareToIgnoreCase(RefId1) == 0 ) {
                            anchor.isRemark = true;
                            anchor.TargetId = item1.Id;
                            anchor.TargetSpineIdx = item1.SpineIdx;
                            anchor.TargetText = item1.Text;
                            anchor.TargetHref = item1.Href;
                            item1.TargetId = anchor.Id;
                            item1.TargetSpineIdx = anchor.SpineIdx;
                            item1.TargetText = anchor.Text;
                            item1.TargetHref = anchor.Href;
                        }

                        anchors.add(anchor);
                        anchorsByKey.put(sKey, anchor);
                        anchorsByHref.put(anchor.Href, anchor);
                    }
                }
            }
        }
        else {
            // 이전 항목이 존재하는 경우
            // anchorsByKey에 저장된 클래스 인스턴스의 값을 변경한다.
            item = anchorsByKey.get(sKey);
            // The incoming object is not stored. Its text is copied onto the stored anchor and
            // onto that anchor's partner's TargetText.
            if( null != item ) {
                item.Text = anchor.Text;
                sKey = Integer.toString(item.TargetSpineIdx) + "___" + item.TargetId;
                BDBePubAnchor data = anchorsByKey.get(sKey);
                if( null != data )
                    data.TargetText = anchor.Text;
            }
        }
    }

    /**
     * Returns the partner of the anchor at this spine and id, not the anchor itself. Returns null
     * if that anchor is missing, external or unpaired.
     */
    public BDBePubAnchor GetAnchor(int spineIdx, String anchorId)
    {
        BDBePubAnchor item = null;
        String sKey = Integer.toString(spineIdx) + "___" + anchorId;
        BDBePubAnchor anchor = anchorsByKey.get(sKey);
        if( null != anchor && anchor.isInsideLink ) {
            sKey = Integer.toString(anchor.TargetSpineIdx) + "___" + anchor.TargetId;
            item = anchorsByKey.get(sKey);
        }
        return item;
    }

    /**
     * Scans in insertion order for the first internal, paired anchor whose TargetId equals the
     * fragment, ignoring case; only the fragment is compared. A blank href or one without '#'
     * returns null.
     */
    public BDBePubAnchor GetAnchor(String Href) {
        BDBePubAnchor item = null;

        if( Href.trim().length() > 0 && Href.contains("#") ) {
            String sHref = "";
            String sId = "";
            // A limit of -1 keeps trailing empty strings, so element 1 always exists; "c.xhtml#"
            // gives an empty fragment.
            String[] arrHref = Href.split("#", -1);
            sHref = arrHref[0];
            sId = arrHref[1];
            BDBePubAnchor anchor;
            for( int i=0; i<anchors.size(); i++ ) {
                anchor = anchors.get(i);
                if( null != anchor && anchor.isInsideLink && anchor.TargetSpineIdx >= 0 ) {
                    if( anchor.TargetId.equalsIgnoreCase(sId) ) {
                        item = anchor;
                        break;
                    }
                }
            }
        }

        return item;
    }

    // 저장된 anchor 목록을 지운다.
    public void dismiss() {
        anchorsByKey.clear();
        anchorsByHref.clear();
        for( int i=0; i<anchors.size(); i++ ) {
            BDBePubAnchor anchor = anchors.get(i);
            anchor = null;
        }
        anchors.clear();
    }

    public int getCount() {
        return anchors.size();
    }

}
