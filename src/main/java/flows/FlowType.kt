/*
 * Another name for kotlinx.coroutines Flow; FlowType<T> is Flow<T>.
 */
package flows

import kotlinx.coroutines.flow.Flow

typealias FlowType<T> = Flow<T>
