package collection.list;

class Vector$1 {}
