/*
 * Payload-free event marker, carrying the channel name it travels under.
 */
package calnotec.core

object HexEmptyMessage {
    val messageName = "EmptyMessage"
}
