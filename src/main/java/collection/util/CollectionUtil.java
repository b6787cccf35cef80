/*
 * Static helpers that walk a Collection once in iteration order, either joining item strings with
 * a separator or narrowing Numbers to ints in a new array.
 */
package collection.util;

import collection.base.Collection;

public class CollectionUtil
{

    private CollectionUtil()
    {
    }

    public static <T> String concat( Collection<T> collection , String separator )
    {
        StringBuffer sb = new StringBuffer( collection.size() * 4 );
        // The separator starts empty so the first item gets none in front of it, e.g. items a and
        // b with "," give "a,b".
        String s = "";
        for (T item : collection) {
            sb.append( s );
            sb.append( item.toString() );
            s = separator;
        }
        return sb.toString();
    }

    public static int[] toIntArray( Collection<? extends Number> list )
    {
        int[] a = new int[list.size()];
        int i = 0;
        for (Number n : list) {
            a[i++] = n.intValue();
        }
        return a;
    }

}
