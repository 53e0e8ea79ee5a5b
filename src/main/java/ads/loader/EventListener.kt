/*
 * Single-method callback that receives an event identified by a string.
 */
package ads.loader

interface EventListener {

    fun onEvent(event:String)
}
