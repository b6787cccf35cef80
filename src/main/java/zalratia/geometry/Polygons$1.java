package zalratia.geometry;

/**
 * Declares no members and is package-private.
 */
class Polygons$1
{

}
