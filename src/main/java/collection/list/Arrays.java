/*
 * Presents an array, or a window of it, as a read-only ConstList without copying, so later writes
 * to the array show through the list.
 */
package collection.list;

public final class Arrays {

	private Arrays() {
	}
	
	public static <T> ConstList<T> asList(T... elements) {
		return asList(elements, 0, elements.length);
	}

	public static <T> ConstList<T> asList(T[] elements, int start, int size) {
		return new ArrayConstList<T>(elements, start, size);
	}

	private static class ArrayConstList<T> extends AbstractConstList<T> {

		private T[] elements;
		private int start;
		private int size;

		ArrayConstList(T[] elements, int start, int size) {
			this.elements = elements;
			this.start = start;
			this.size = size;
		}

		/**
		 * Offsets by start: asList(arr, 2, 3) maps index 0 to arr[2] and index 2 to arr[4].
		 */
		public T fastGet(int index) {
			return elements[index + start];
		}

		public int size() {
			return size;
		}

		public T[] toArray(T[] a) {
			System.arraycopy(elements, start, a, 0, size);
			return a;
		}

	}

}
