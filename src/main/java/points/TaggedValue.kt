/*
 * Pairs any value, null included, with an integer tag in one immutable holder.
 */
package points

class TaggedValue(val value: Any?, val tag: Int)
