/*
 * Returns the signed-in Firebase user's uid with every slash removed, or an empty string when no
 * user is signed in.
 */
package dev.ixtetec.befm.utils

import dev.ixtetec.unlib.signin.utils.firebaseUser

fun getAuthorId(): String {
    if (firebaseUser == null) return ""

    val uid = firebaseUser!!.uid

    return uid.replace("/", "")
}
