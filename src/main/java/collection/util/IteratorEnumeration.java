/*
 * Adapts an Iterator to the older Enumeration interface by forwarding each call, so elements come
 * in the iterator's order and its exceptions pass straight through.
 */
package collection.util;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * An Enumeration over an Iterator.
 */
public class IteratorEnumeration<T> implements Enumeration<T>
{

    private Iterator<T> iterator;

    public IteratorEnumeration( Iterator<T> iterator )
    {
        this.iterator = iterator;
    }

    public boolean hasMoreElements()
    {
        return iterator.hasNext();
    }

    public T nextElement()
    {
        return iterator.next();
    }

}
