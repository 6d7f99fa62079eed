/*
 * A read-only property delegate that builds a fragment's ViewBinding on first access and caches it
 * until the fragment's view lifecycle is destroyed. When the fragment reaches onCreate, the
 * delegate observes viewLifecycleOwnerLiveData. For each new view owner, it registers an observer
 * that clears the cache on destroy. The next read after a view is recreated then inflates a fresh
 * binding.
 */
package com.wc.mobile.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class XFragmentViewBindingDelegate<VB : ViewBinding>(
    private val bindingClass: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    private val fragment: Fragment
) : ReadOnlyProperty<Fragment, VB> {
    private var binding: VB? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) {
                    it.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        // A cached binding is returned directly; only a cleared cache leads to inflation.
        return binding ?: run {
            if (fragment.viewLifecycleOwner.lifecycle.currentState
                    .isAtLeast(Lifecycle.State.INITIALIZED)
            ) {
                val inflater = fragment.layoutInflater
                // The binding is inflated with no parent and attachToParent false, using the
                // fragment's own layoutInflater.
                val bindingInstance = bindingClass(inflater, null, false)
                binding = bindingInstance
                bindingInstance
            } else {
                error("Cannot access binding before fragment views are created and not destroyed.")
            }
        }
    }
}
