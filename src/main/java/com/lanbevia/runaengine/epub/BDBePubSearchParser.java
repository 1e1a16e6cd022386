/*
 * Turns an XML search-result string into search items collected in mResult, parsing it with DOM
 * and selecting nodes with XPath. Each item element that has children becomes one record tagged
 * with the given spine number, with its start, end and text copied and its page shifted by
 * nPageCount. Results build up across calls until reset empties the list.
 */
package com.lanbevia.runaengine.epub;

import com.lanbevia.runaengine.data.BDBePubSearchItem;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class BDBePubSearchParser{

    public ArrayList<BDBePubSearchItem> mResult;

    public void reset(){
        mResult.clear();
    }

    public BDBePubSearchParser(){
        mResult = new ArrayList<BDBePubSearchItem>();
    }

    /**
     * For example, a page of 3 with nPageCount 10 gives PageNo 13. Parse and XPath errors are
     * printed, and any items already added stay in the list, but a page text that is not a number
     * throws NumberFormatException out of this method.
     */
    public void parse(String xml, int g_nSpineNo, int nPageCount){

        BDBePubSearchItem searchitem;
        NodeList nlItems;
        Node node;
        NodeList nlItem;
        Node nodeItem;
        XPath xpath = XPathFactory.newInstance().newXPath();

        try {
            InputSource inputSource = new InputSource( new StringReader(xml) );
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // external entities are never resolved
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            // "//item" finds item elements at any depth, but only their direct children are read.
            // Child names are compared ignoring case, other children are skipped, and fields whose
            // child is missing keep their defaults.
            nlItems = (NodeList) xpath.evaluate( "//item", builder.parse( inputSource ), XPathConstants.NODESET);
            for ( int i = 0; i < nlItems.getLength(); i++ ) {
                node = nlItems.item(i);
                if  (node.hasChildNodes()){
                    searchitem          = new BDBePubSearchItem();
                    searchitem.SpineId	= Integer.toString( g_nSpineNo );
                    nlItem = node.getChildNodes();

                    for ( int j = 0; j < nlItem.getLength(); j++ ) {

                        nodeItem = nlItem.item(j);

                        if (nodeItem.getNodeName().equalsIgnoreCase("start")){
                            searchitem.StartNo = nodeItem.getTextContent();
                        } else if (nodeItem.getNodeName().equalsIgnoreCase("end")){
                            searchitem.EndNo = nodeItem.getTextContent();
                        } else if (nodeItem.getNodeName().equalsIgnoreCase("page")){
                            searchitem.PageNo = Integer.parseInt(nodeItem.getTextContent())+nPageCount;
                        } else if (nodeItem.getNodeName().equalsIgnoreCase("text")){
                            searchitem.Text = nodeItem.getTextContent();
                        }
                    }

                    mResult.add( searchitem );
                }
            }

        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (XPathExpressionException e) {
            e.printStackTrace();
        }

    }

}
