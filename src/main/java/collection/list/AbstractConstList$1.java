package collection.list;

/**
 * Declares no members.
 */
class AbstractConstList$1 {}
