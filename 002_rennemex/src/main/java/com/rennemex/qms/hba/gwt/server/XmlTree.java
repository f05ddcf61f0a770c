/*
 * Builds an XML document as a string by sending StAX write calls into an in-memory StringWriter.
 * Callers open the document with createRootNode and nest elements with addNode and closeNode, or
 * write closed elements with addLeaf. They finish with closeRoot and read the text with
 * getXmlTree. The level field counts open elements so closeRoot can report whether every addNode
 * was matched by a closeNode, and each method returns false and prints to standard error rather
 * than throwing.
 */
package com.rennemex.qms.hba.gwt.server;

import java.io.StringWriter;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;

/**
 * A simple Xml producer that builds
 * a document in memory via a StAX writer.
 */

public class XmlTree {
    XMLOutputFactory xof;
    XMLStreamWriter xtw;
	StringWriter sw;
	/**
	 * -1 means no root is open; createRootNode sets it to 0 and each open child adds one.
	 */
	int level = -1;
	
	public XmlTree()
	{
	     xof = XMLOutputFactory.newInstance();
	     xtw = null;
	     sw = new StringWriter();
	     try
	     {
	         // If this fails xtw stays null and every write method returns false at once.
	         xtw = xof.createXMLStreamWriter(sw);
	     }
	     catch(Exception ex)
	     {
	         System.err.println("Exception occurred while creating XML output stream " + ex);
	     }
	}
	public boolean createRootNode(String s)
	{
		if (xtw == null) return false;
		try
		{
			xtw.writeStartDocument("1.0");
            xtw.writeStartElement("root");
            xtw.writeCharacters(s);
            level = 0;
            return true;
		}
		catch(Exception ex)
		{
			System.err.println("Exception occurred while creating root node " + ex);
		}
		return false;
	}
	public boolean closeRoot()
	{
		if (xtw == null) return false;
		try
		{
			// writeEndDocument closes any still-open elements, but level drops by only one, so it
			// reaches -1 only when the root alone was open.
			xtw.writeEndDocument();
			level--;
		}
		catch(Exception ex)
		{
			System.err.println("Exception occurred while closing XML tree: " + ex);
			return false;
		}
		if (level == -1) return true;
		System.err.println(" Xml Tree is unbalanced!  level: " + Integer.toString(level));
		return false;
	}
	
	public String getXmlTree()
	{
		return sw.toString();
	}
	public boolean addNode(String tag, String text, int adr, int psn, int len)
	{
		if (xtw == null) return false;
		try
		{
			xtw.writeStartElement(tag);
			xtw.writeAttribute("adr", Integer.toString(adr));
            xtw.writeAttribute("psn", Integer.toString(psn));
            xtw.writeAttribute("len", Integer.toString(len));
            // Empty text writes no character content; null text throws inside the try and gives
            // false.
            if (text.length() != 0) xtw.writeCharacters( text);
            level++;
			return true;
		}
		catch(Exception ex)
		{
			System.err.println("Exception occurred while adding node " + ex);
		}
		return false;
	}
	public boolean addNode(String tag, String text)
	{
		if (xtw == null) return false;
		try
		{
			xtw.writeStartElement(tag);
			if (text.length() != 0) xtw.writeCharacters(text);
            level++;
			return true;
		}
		catch(Exception ex)
		{
			System.err.println("Exception occurred while adding node " + ex);
		}
		return false;
	}
	public boolean addLeaf(String tag, String text, int adr, int psn, int len)
	{
		if (addNode(tag, text,  adr,  psn,  len)) 
		{
			// The element just opened by addNode is closed at once, so level returns to its value
			// before the call.
			try { xtw.writeEndElement(); level--; return true; }
			catch(Exception ex)
			{
				System.err.println("Exception occurred while adding leaf node " + ex);
				return false;
			}
		}
		return false;
	}
	
	public boolean addLeaf(String tag, String text)
	{
		if (addNode(tag, text))
		{
			try { xtw.writeEndElement(); level--; return true; }
			catch(Exception ex)
			{
				System.err.println("Exception occurred while adding leaf node " + ex);
				return false;
			}
		}
		return false;
	}
	
	public boolean closeNode()
	{
		if (xtw == null) return false;
		try
		{
			xtw.writeEndElement();
			level--;
			return true;
		}
		catch(Exception ex)
		{
			System.err.println("Exception occurred while closing XML tree: " + ex);
		}
		return false;
	}

}
