package com.jniwrapper.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Enums contains some utility methods to work with Enum-pattern
 */
public class Enums
{
    private static final int ITEM_LIMIT = 25;

    /**
     * Returns an item by its value. Value must belong to specified enumerator.
     *
     * @param enumClass An enumerator class
     * @param value Value
     * @return EnumItem An EnumItem with specified value.
     * @throws IllegalArgumentException If specified value is out of enumation values range
     */
    public static EnumItem getItem(Class enumClass, int value)
    {
        // Returns the first match in getDeclaredFields order, which Java does not specify;
        // duplicate values make the result depend on that order.
        for (Iterator iterator = getItems(enumClass).iterator(); iterator.hasNext();) {
            EnumItem enumItem = (EnumItem)iterator.next();
            if (enumItem.getValue() == value) return enumItem;
        }

        throw new IllegalArgumentException("Value " + value + " does not belong to specified " +
                enumClass.getName() + " enumeration");
    }

    /**
     * Returns the list of <code>EnumItem</code>s based on Enum class. You have to create each item
     * as public static final field to make it recognizable for this method.
     *
     * @param enumClass An enumerator class
     * @return List of <code>EnumItem</code>s
     */
    public static List getItems(Class enumClass)
    {
        // Only fields declared by enumClass itself are scanned; inherited items are not included.
        final Field[] fields = enumClass.getDeclaredFields();

        List items = new ArrayList(fields.length);

        for (int i = 0; i < fields.length; ++i) {
            Field field = fields[i];
            // Lets private fields be read as well.
            field.setAccessible(true);
            Object value = null;
            try {
                // An instance field throws here because there is no object, so value stays null
                // and the field is not added.
                value = field.get(null);
            } catch (Exception e) {
                // fields that cannot be read statically are skipped
            }
            final int modifiers = field.getModifiers();
            if (value instanceof EnumItem && ((modifiers & (Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL)) != 0)) {
                items.add(value);
            }
        }

        return items;
    }
}
