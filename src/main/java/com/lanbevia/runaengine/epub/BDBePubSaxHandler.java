package com.lanbevia.runaengine.epub;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the engine's SAX handlers (container, package, SMIL).
 */
public class BDBePubSaxHandler extends DefaultHandler {
}
