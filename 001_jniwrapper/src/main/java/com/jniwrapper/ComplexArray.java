package com.jniwrapper;

/**
 * This class encapsulates an array of structures.
 * 
 *
 * @see AbstractArray
 * @see SimpleArray
 * 
 */
public class ComplexArray extends Structure implements ArrayParameter
{
    private Parameter elementTemplate;


    /**
     * Creates a new <code>ComplexArray</code> instance encapsulating an array of
     * Parameter objects.
     *
     * @param args an array of Parameter objects
     */
    public ComplexArray(Parameter[] args)
    {
        // args[0] becomes the template for elements added later. An empty array throws
        // ArrayIndexOutOfBoundsException.
        setElements(args[0], args);
    }

    private ComplexArray(ComplexArray source)
    {
        Parameter[] members = source.getMembers();
        Parameter[] newArgs = new Parameter[members.length];
        for (int i = 0; i < newArgs.length; i++)
        {
            // Every member is cloned, so the copy shares no element with the source.
            newArgs[i] = (Parameter) members[i].clone();
        }

        setElements(source.elementTemplate, newArgs);
    }

    /**
     * Creates a new <code>ComplexArray</code> instance and initializes it with the
     * specified number of copies (copy by value - <code>template.clone()</code>
     * is called for initialization) of the Parameter object.
     *
     * @param template     the parameter to fill the array with
     * @param num_elements the number of array elements
     */
    public ComplexArray(Parameter template, int num_elements)
    {
        Parameter[] newArgs = new Parameter[num_elements];
        for (int i = 0; i < num_elements; i++)
        {
            // Each slot gets its own clone. The template object itself is never placed in the
            // array.
            newArgs[i] = (Parameter) template.clone();
        }

        setElements(template, newArgs);
    }

    private void setElements(Parameter template, Parameter[] elements)
    {
        this.elementTemplate = template;

        init(elements, (short) 1);
    }

    public void write(byte[] bytes, int offset)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Creates a copy of this ComplexArray object with the contents equal to the
     * contents of this object. However, the created object acts as a new one: disposing this array
     * or changing elements of the created array leads to no changes in the contents of
     * this array and vice verse.
     *
     * @return the ComplexArray instance
     */
    public Object clone()
    {
        return new ComplexArray(this);
    }

    /**
     * Gets an array element at a specified position.
     *
     * @param index the index of the element
     * @return the required array element
     */
    public Parameter getElement(int index)
    {
        return getMember(index);
    }

    /**
     * Sets the value of a specified array element.
     *
     * @param index     the index of the element
     * @param parameter the new value for the element
     */
    public void setElement(int index, Parameter parameter)
    {
        getMembers()[index] = parameter;
    }

    /**
     * Gets the number of elements in this ComplexArray instance.
     *
     * @return the array size
     */
    public int getElementCount()
    {
        return getMembers().length;
    }

    /**
     * Converts the contents of the ComplexArray instance to
     * an array of Parameter instances.
     *
     * @return the contents of the ComplexArray instance
     * represented as a Parameter array.
     * @see #fromParameterArray
     */
    public Parameter[] toParameterArray()
    {
        return getMembers();
    }

    /**
     * Sets the contents of this ComplexArray instance
     * from a source array of the Parameter type.
     *
     * @param params the Parameter array to copy from
     * @see #toParameterArray()
     */
    public void fromParameterArray(Parameter[] params)
    {
        // As in the constructor, params[0] becomes the template, and an empty array throws.
        setElements(params[0], params);
    }

    /**
     * Returns a textual representation of this array.
     *
     * @return textual representation of this array
     */
    public String toString()
    {
        int cnt = getElementCount();
        StringBuffer sb = new StringBuffer(getClass().getName() + ": \\\n");
        sb.append("    Array length in bytes: " + getLength() + " \\\n");
        sb.append("    Entry class name: " + (cnt > 0 ? getMember(0).getClass().getName() : "array is empty") + " \\\n");
        sb.append("    Entry count: " + cnt + " \\\n");
        sb.append("    Entries: \\\n{\n");
        for (int i = 0; i < cnt; i++)
        {
            sb.append(Parameter.indent(getMember(i).toString(), 12));
            sb.append("\n");
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Behaves exactly like setElementCount.
     */
    public void forceElementCount(int newElementCount)
    {
        setElementCount(newElementCount);
    }

    /**
     * Sets the number of elements in the array.
     *
     * @param newElementCount the new number of elements in the array
     */
    public void setElementCount(int newElementCount)
    {
        // An unchanged count returns early, so existing elements are left untouched.
        if (newElementCount == getElementCount())
        {
            return;
        }

        Parameter[] oldArgs = getMembers();
        Parameter[] newArgs = new Parameter[newElementCount];
        int oldCnt = oldArgs.length;
        int newCnt = newArgs.length;
        // Keeps the first min(old, new) elements by reference, and growing fills the tail with
        // template clones. For example, going from 3 to 5 keeps 3 and adds 2 clones, and going
        // from 5 to 3 drops the last 2.
        System.arraycopy(oldArgs, 0, newArgs, 0, Math.min(oldCnt, newCnt));
        for (int i = oldCnt; i < newCnt; i++)
        {
            newArgs[i] = (Parameter) elementTemplate.clone();
        }

        // The original template is kept, so later growth still clones from it.
        setElements(elementTemplate, newArgs);
    }


    /**
     * Copies contents (all of the elements) from one specified instance of
     * the <code>ComplexArray</code>
     * to another. The target array is resized to the element count of the source
     * array and receives clones of the source elements. If a source array element
     * is <i>null</i>, it remains <i>null</i> in the target array.
     *
     * @param source source array
     * @param target target array
     */
    public static void arrayCopy(ComplexArray source, ComplexArray target)
    {
        int num_elements = source.getElementCount();
        // Resizing first makes every index valid. The clones added by resizing are then replaced
        // by clones of the source elements.
        target.setElementCount(num_elements);
        for (int i = 0; i < num_elements; i++)
        {
            Parameter e = source.getElement(i);
            target.setElement(i, e != null ? (Parameter) e.clone() : null);
        }
    }


    /**
     * Retrieves the alignment requirement (processor alignment restriction for
     * efficient access) of the element template for this
     * array.
     * @return the alignment requirement of an array entry in bytes
     * @see Parameter#getAlignmentRequirement
     */
    public int getAlignmentRequirement()
    {
        // Uses the template's alignment, which assumes every element has the same alignment.
        return elementTemplate.getAlignmentRequirement();
    }
}
