/*
 * A function object that forwards each call to the wrapped producer.
 */
package com.fenbetec.mobile.ui.pwheel

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner by ownerProducer
