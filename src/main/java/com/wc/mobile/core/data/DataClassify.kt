/*
 * Parcelable category node linked to its parent through parentClassify, which Gson also fills from
 * the key parent_classify. The string getters join at most two ancestor names, with selectName1
 * adding this node's own name, while the list getters walk the whole parent chain.
 */
package com.wc.mobile.core.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DataClassify(
    val id: Int = 0,
    val name: String = "",
    val parent_id: Int? = null,
    val theme_code: String = "",
    @SerializedName(value = "parentClassify", alternate = ["parent_classify"])
    val parentClassify: DataClassify? = null,
) : Parcelable {
    val selectName: String
        get() {
            val list = arrayListOf<String>()
            // Grandparent goes in first, then parent, so the joined names read from the top down;
            // any levels above the grandparent are left out.
            parentClassify?.parentClassify?.let { list.add(it.name) }
            parentClassify?.let { list.add(it.name) }
            // With no parent the result is empty; grandparent A and parent B give A-B.
            return if (list.isNotEmpty()) list.joinToString("-") else ""
        }
    val selectName1: String
        get() {
            val list = arrayListOf<String>()
            parentClassify?.parentClassify?.let { list.add(it.name) }
            parentClassify?.let { list.add(it.name) }
            // This node goes last, so A, B and C give A-B-C.
            list.add(name)
            return if (list.isNotEmpty()) list.joinToString("-") else ""
        }

    val namePathBySearch: String
        get() {
            val list = arrayListOf<String>()
            parentClassify?.parentClassify?.let { list.add(it.name) }
            parentClassify?.let { list.add(it.name) }
            return if (list.isNotEmpty()) list.joinToString("-") else ""
        }

    // Names from the root classify down to this one
    val namePath: List<String> get() {
        val list = mutableListOf<String>()

        fun collect(node: DataClassify?) {
            if (node == null) return
            list.add(node.name)
            collect(node.parentClassify)
        }

        collect(this)
        // Recursion collects child to root, so reversing puts the root first.
        list.reverse()
        return list
    }

    // Ids from this classify up to the root
    val idPath: List<Int> get() {
        val list = mutableListOf<Int>()

        fun collect(node: DataClassify?) {
            if (node == null) return
            list.add(node.id)
            collect(node.parentClassify)
        }

        collect(this)
        // Not reversed, so the order is opposite to namePath.
        return list
    }
}
