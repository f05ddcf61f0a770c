/*
 * Turns a FieldTableEntry into a GXT model row whose "Property" and "Value" keys feed a tree
 * display. draw() fills those keys from the entry, or from the name alone when no entry is set.
 * For composite entries, draw() also builds or refreshes one child item per extra field, kept in
 * compositeNodes. drawAll() walks childNodes depth first and calls draw() on each one.
 * calcFromIndex() and calcLength() work out a start position and a span from the entry's offset
 * and type.
 */
package com.rennemex.qms.hba.gwt.client.ui.schultz;

import com.extjs.gxt.ui.client.data.BaseModelData;
import com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TLVTreeItem extends BaseModelData {
	
	/**
	 * Leaves name null, so this item's row comes only from the entry when draw() runs.
	 */
	public TLVTreeItem(FieldTableEntry entry) {
		    this.entry = entry;
		}
	
	public TLVTreeItem( String name) {
	    this.name = name;
	}
  
  /**
   * Used for composite field rows; the name is kept so a later draw() on the parent can find this
   * child by field name.
   */
  public TLVTreeItem(String name, String value) {
    this.name = name;
    set("Property", name);
    set("Value", value);
  }
  public void setDisplayIndex(int[] index)
  {
	  displayIndex = index;
  }
  public FieldTableEntry getEntry() {
    return entry;
  }

  public void setEntry(FieldTableEntry entry) {
    this.entry = entry;
  }

  public String getName() {
    return name;
  }

  public boolean isSelectable() {
    return isSelectable;
  }

  public void setSelectable(boolean isSelectable) {
    this.isSelectable = isSelectable;
  }

  public List<TLVTreeItem> getChildNodes() {
    return childNodes;
  }

  public List<TLVTreeItem> getCompositeNodes() {
    return compositeNodes;
  }

  public void addChildNode(TLVTreeItem childNode) {
    childNodes.add(childNode);
  }

  /**
   * For composite entries the first displayed field becomes this item's own row and each later
   * field becomes a child. If compositeNodes already holds children, matching children are updated
   * by case-insensitive name instead of new ones being added.
   */
  public void draw() {
    if (entry != null) {
      if(entry.m_isComposite) {
	boolean isPartialDisplay = (displayIndex!= null);
        int fieldLength = isPartialDisplay ? 
        		displayIndex.length: entry.m_fieldNames.length;
       	// Captured before the loop, so a first draw creates every child even though the list grows
       	// during the loop.
       	boolean isInit = compositeNodes.isEmpty();
       	for (int i = 0; i < fieldLength; i++) {
       	    int index = isPartialDisplay? 
       	    		displayIndex[i] : i;
       	    if (i > 0) {
       	      if (!isInit){
                Iterator<TLVTreeItem> itr = compositeNodes.iterator();
                while (itr.hasNext()) {
                    TLVTreeItem compositeChild = itr.next();
                    if(compositeChild.getName().
                    		equalsIgnoreCase(entry.m_fieldNames[index])) {
		        compositeChild.setPropertyValue(entry.m_fieldNames[index],
	                                          entry.m_fieldValues[index]);
		        compositeChild.setEntry(entry);
		        break;
		     }
		}
	     }
	     else {
    	        TLVTreeItem compositeChild = 
                    new TLVTreeItem(entry.m_fieldNames[index],
                                entry.m_fieldValues[index]);
	        compositeChild.setEntry(entry);
	        compositeChild.setSelectable(true);
	        compositeNodes.add(compositeChild);
	     }
	  }else {
    	     set("Property",
                 entry.m_fieldNames[index]);
             set("Value",
                 entry.m_fieldValues[index]);	
          }
       }
     } else {
        set("Property", entry.m_DescrString);
        set("Value", entry.m_fieldValue);
      }
      // Any item backed by an entry becomes selectable; name-only items keep their current flag.
      isSelectable = true;
    } else {
      set("Property", name);
      set("Value", "");
    }
  }

  /**
   * Only childNodes are visited; the compositeNodes filled by each child's draw() are not recursed
   * into.
   */
  public void drawAll() {
    Iterator<TLVTreeItem> childNodeItr = childNodes.iterator();

    while (childNodeItr.hasNext()) {
      TLVTreeItem child = childNodeItr.next();
      child.draw();
      child.drawAll();
    }

  }

  /**
   * Example: offset 10 gives lineBreakOffset 10/8 = 1 and a result of 10*3 + 1 + 1 = 32. Under IE
   * lineBreakOffset becomes 1*2 + 1 = 3, giving 34. Offsets 0 to 7 add nothing on other browsers,
   * but IE still adds 1.
   */
  public int calcFromIndex() {
    int lineBreakOffset = 0;
    if (entry.m_iOffset < 7) {
      lineBreakOffset = 0;
    } else {
      lineBreakOffset = (entry.m_iOffset / 8);
    }
    if(GeneralUtils.isUserAgentIE()) {
    	lineBreakOffset = lineBreakOffset * 2 + 1;
    }
    return (entry.m_iOffset * 2 + entry.m_iOffset + 1 + lineBreakOffset);
  }
  
  public int calcLength() {
	// Returns 2 when the entry type is 0x65 and 5 for every other type.
	return (entry.m_iType == 0x65) ? 2 : 5;
	}

  public void setPropertyValue(String propery, String value) {
    set("Property", propery);
    set("Value", value);
  }

  private FieldTableEntry entry;
  private String name;
  private List<TLVTreeItem> childNodes = new ArrayList<TLVTreeItem>();
  private List<TLVTreeItem> compositeNodes = new ArrayList<TLVTreeItem>();
  /**
   * When set, draw() shows only the field positions listed here, in this order, instead of every
   * field.
   */
  private int[] displayIndex;
  boolean isSelectable = false;
}
