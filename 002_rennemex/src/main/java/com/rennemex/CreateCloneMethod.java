package com.rennemex;

import com.rennemex.qms.hba.gwt.client.rpc.ethernet.NPARParameters;
import com.rennemex.util.Trace;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * This class generates the source of a clone method (written to /CloneMeth.java)
 * by walking the fields of a source and a destination NPARParameters object
 * via reflection, copying matching fields and writing out an assignment line
 * for each copied field.
 *
 */
public class CreateCloneMethod 
{
	/**
	 * Writes a generated clone method to /CloneMeth.java at the filesystem root, emitting one
	 * assignment line per field copied between two freshly built NPARParameters objects.
	 */
	public static void main(String[] args) 
	{
		// Need to create our clone file to put the result of this clone
		// in.
		File cloneMethFile = new File("/CloneMeth.java");
		
		// see if the file exists or not.
		if(cloneMethFile.exists())
		{
			// An existing file is only deleted here; the FileOutputStream opened below creates it
			// again.
			cloneMethFile.delete();
		}
		else
		{
			// create our new file
			try {
				cloneMethFile.createNewFile();
			} catch (Exception ex) 
			{
				System.out.println("Got Exception:  ex:  " + ex.toString() + ".");
				
			}
		}

		
		FileOutputStream fos = null;
		
		try
		{
			fos = new FileOutputStream(cloneMethFile);
			
			String line = "public void clone(Object src, Object dest)\n{\n";
			
			fos.write(line.getBytes());
			
			// Source and destination are default-constructed, so the generated lines depend only
			// on the field layout, not on any particular values.
			NPARParameters src = new NPARParameters();
			NPARParameters dest = new NPARParameters();
			
			// An empty prefix makes top-level fields come out as "dest.name = src.name;".
			clone(src, dest,fos,"");
			
			line = "}\n";
			
			fos.write(line.getBytes());
			
			fos.close();	
		}
		catch(Exception ex)
		{
			System.out.println("Got Exception:  ex:  " + ex.toString() + ".");			
		}
		finally
		{
			try
			{
				if(null != fos)
					fos.close();
			}
			catch(Exception ex)
			{
				Trace.warn("Unable to clean up/close streams!");
			}
		}
	}

	// function for clone one object to another 
	public static Object clone(Object o, Object desto, FileOutputStream fos, String className) 
    { 
        // get the object class. 
    	if( o == null ) return null;
    	
        // Starts at the runtime class and climbs through superclasses until Object, so inherited
        // fields are visited as well.
        Class obj; 
        Field[] fields;
        
        obj = o.getClass(); 
        
        // walk the class hierarchy of the source object.
        while(!obj.equals(Object.class))
        {
            fields = obj.getDeclaredFields(); // fields of the class 

           	for (int i=0; i<fields.length; i++) 
           	{ 
           		// Needed to read and write private fields; without it get and set throw
           		// IllegalAccessException.
           		fields[i].setAccessible(true);

           		// set the values of the field in the destination object.
           		try
           		{
            		System.out.println("Trying to copy field name :  " + fields[i].getName()+ ".");
            		System.out.println("Trying to copy field type:  " + fields[i].getType() + ".");

            		// look for the field in the destination's class hierarchy.
            		Class destobj = desto.getClass();
            		
                	// Fields are matched by name only, climbing the destination hierarchy; the
                	// break below stops at the first match in that class, but superclasses are
                	// still searched.
                	while(!destobj.equals(Object.class))
                	{
                		Field[] destfields = destobj.getDeclaredFields();
	                    
                		for (int j=0; j<destfields.length; j++) 
	                    {
                			destfields[j].setAccessible(true);
                    		
                			System.out.println("Trying to copy to field name:  " + destfields[j].getName()+ ".");
                    		System.out.println("Trying to copy to field type:  " + destfields[j].getType() + ".");

                			// If we find the field in the destination, that
                			// has a matching name to this source field.
                			if (fields[i].getName().equals(destfields[j].getName())) 
                			{
                        		System.out.println("    Found a matching field name:  " + destfields[j].getName()+ ".");
                        		System.out.println("    Found a matching field type:  " + destfields[j].getType() + ".");

                        		// Both primitives or both arrays get copied directly.
                        		if(fields[i].getType().isPrimitive() && destfields[j].getType().isPrimitive() || 
                        		   fields[i].getType().isArray()     && destfields[j].getType().isArray()    )	
                				{
                                	System.out.println("***dest:  " + destfields[j].getName()+ ". is Primitive? " + destfields[j].getType().isPrimitive() +
                        						" is array? " + destfields[j].getType().isArray());
                                	System.out.println("***source:  " + fields[i].getName()+ ". is Primitive? " + fields[i].getType().isPrimitive() +
            						" is array? " + fields[i].getType().isArray());

                        			if(destfields[j].getType().isArray())
                                	{
                        				try
                        				{
                            				// Copies the array reference itself, so source and
                            				// destination end up sharing the same array object.
                            				destfields[j].set(desto, fields[i].get(o));
                            				
                            				String line = "dest." + className + destfields[j].getName() +  " = " + "src." + className +   fields[i].getName()  + ";\n";
                            				
                            				fos.write(line.getBytes());
                                		}
                        				catch(java.lang.IllegalArgumentException ie)
                        				{
                        					// we've gotta clone our array elements
                        					for(int k = 0; k < Array.getLength(destfields[j].get(desto)); k++)
                        					{
                        						// get the objects for current element.
                            					Object obj1 = Array.get(fields[i].get(o), k);
                            					
                            					// create our constructor parameters
                            					Class[] partypes = new Class[0];
                            					// create the object we're going to put input the array
                            					Class c = destfields[j].getType().getComponentType();
                            					// Element types must have a public no-argument
                            					// constructor, or getConstructor throws and the
                            					// field is abandoned through the outer catch.
                            					Constructor ct = c.getConstructor(partypes);
                            					Object obj2 = ct.newInstance();
                            					
                            					// call clone to create the object.
                                				clone(obj1, obj2,fos,className);

                                				// insert the new object into this arrays elemetn index.
                            					Array.set(destfields[j].get(desto), k, obj2);
                            					
                            					// With a prefix "p." and k = 2 this emits
                            					// "dest.p.name[2] = src.p.name[2];".
                            					String line = "dest." + className + destfields[j].getName() + "[" + k + "] = " + "src." + className +   fields[i].getName() + "[" + k + "]" + ";\n";
                            					
                            					fos.write(line.getBytes());                                			
                        					}
                        				}
                                	}
                        			else
                        			{
                    					destfields[j].set(desto, fields[i].get(o));
                    					
                    					String line = "dest." + className + destfields[j].getName() +  " = " + "src." + className +   fields[i].getName()  + ";\n";
                    					
                    					fos.write(line.getBytes());
                        			}
                				}
                				else
                				{
                					// if not primitive type then this 
                					// object contains references.
                					Object o1 = fields[i].get(o);
                					// A destination object that already exists is reused and
                					// filled in place instead of being replaced.
                					Object o2 = destfields[j].get(desto);
                					
                					// Library values such as strings and boxed numbers are copied
                					// as a whole instead of being walked field by field.
                					if(o1 != null && o1.getClass().getName().startsWith("java."))
                					{
                						destfields[j].set(desto, o1);
                						
                						String line = "dest." + className + destfields[j].getName() +  " = " + "src." + className +   fields[i].getName()  + ";\n";
                						
                						fos.write(line.getBytes());
                						break;
                					}
                					
                					if(o1 != null)                					
                					{
	                					try
	                					{
	                						if(o2 == null)
	                						{
		                						if(o2 == null)
		                						{
		                							// if our destination isn't set then set it.
		                							
		                							// create our constructor parameters
			                            			Class[] partypes = new Class[0];
			                            			// create the object for the destination field
			                            			Class c = destfields[j].getType();
			                            			// The field's declared type needs a public
			                            			// no-argument constructor; interfaces and abstract
			                            			// types fail here and o2 stays null.
			                            			Constructor ct = c.getConstructor(partypes);
			                            			o2 = ct.newInstance();
	
			                            			// Now we've got to set this new object back into our destination object.
			                            			destfields[j].set(desto, o2);
		                						}
	                						}                							                				
		                    			}	                					
		                    			catch(Exception e)
		                        		{
		                    				System.out.println("Unable to create object via constructor");
		                    				System.out.println("Exception:  " + e.toString());
		                        		}
	
	                					// Extends the prefix for this object's fields only, so a
	                					// field under a.b is written as "a.b.x".
	                					String childPrefix = className + destfields[j].getName() + ".";
	                					// Recursion has no cycle check; objects that refer back to
	                					// one another would recurse until the stack overflows.
	                					clone(o1, o2,fos,childPrefix);
                					}
                				}
                				break;
                			}
	                    }
                		
                    	destobj = destobj.getSuperclass();                		
                	}                	
           		}
           		catch(Exception e)
           		{
           			// Any failure on one field is reported and skipped, and the walk goes on with
           			// the next field.
           			System.out.println("Got Exception:  " + e.toString());
           			
           		}
           	} 
            
            obj = obj.getSuperclass();
        }
        return desto; 
    } 

}
