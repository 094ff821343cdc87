// Stand-in for the Firebase Kotlin extensions' root object, on which Firebase.auth and Firebase.firestore hang.
package com.google.firebase.ktx

object Firebase
