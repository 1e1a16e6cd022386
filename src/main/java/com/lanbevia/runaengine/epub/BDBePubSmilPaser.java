/*
 * Builds a BDBePubSmil from a SMIL document as a SAX handler. The attributes of par, text and
 * audio elements are collected into mSmil, and each closing par stores that item and starts a new
 * one, so items are added in document order.
 */
package com.lanbevia.runaengine.epub;

import android.util.Log;

import com.lanbevia.runaengine.epub.smil.BDBePubSmil;
import com.lanbevia.runaengine.epub.smil.BDBePubSmilItem;

import org.xml.sax.Attributes;

public class BDBePubSmilPaser extends BDBePubSaxHandler {

	public BDBePubSmil mBdBePubSmil = new BDBePubSmil();
	/**
	 * Item for the par being read; it is replaced after each closing par, so attributes read
	 * outside a par go into the next stored item.
	 */
	public BDBePubSmilItem mSmil = new BDBePubSmilItem();

	public BDBePubSmilPaser() {
		super();
	}


	@Override
	public void startDocument() {

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) {
		if (localName.equals("par")) {
			// A missing attribute gives index -1, for which SAX getValue returns null.
			mSmil.id = atts.getValue(atts.getIndex("id"));

		} else if (localName.equals("text")) {
			String value = atts.getValue(atts.getIndex("src"));
			// Only the fragment after '#' is kept; a src without one sets nothing.
			if (value != null) {
				String[] arText = value.split("#");
				if (arText.length > 1) {
					// "chapter1.xhtml#p12" gives "p12".
					value = arText[1];
					mSmil.Text_src = value;
				}
			}

		} else if (localName.equals("audio")) {
			mSmil.audio_src = atts.getValue(atts.getIndex("src"));
			mSmil.clipBegin = atts.getValue(atts.getIndex("clipBegin"));
			mSmil.clipEnd = atts.getValue(atts.getIndex("clipEnd"));
		}

	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (localName.equals("par")) {
			Log.i("BDBePubSmilPasertracer",mSmil.id + "][" + mSmil.Text_src
					+ "][" + mSmil.audio_src + "][" + mSmil.clipBegin + "]["
					+ mSmil.clipEnd);
			mBdBePubSmil.SetItem(mSmil);
			mSmil = new BDBePubSmilItem();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {

	}
}
