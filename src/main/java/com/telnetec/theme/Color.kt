package com.telnetec.theme

import androidx.compose.ui.graphics.Color

/*
 * The app's colours for Compose screens. They are the values of the app's colour resources
 * (res/values/colors.xml): primary for primary buttons, blue for links, white, black_44 and
 * grey_dd for the plain buttons.
 */

/** Background of a primary button (colour resource primary). */
val buttonBackgroundPrimaryNormal = Color(0xFF1F5AA6)

/** Background of a plain button while it is pressed or hovered (colour resource grey_dd). */
val buttonBackgroundDefaultHover = Color(0xFFDDDDDD)

/** Label of a plain button (colour resource black_44). */
val buttonTextDefault = Color(0xFF444444)

/** Label of a primary button (colour resource white). */
val buttonTextWhite = Color(0xFFFFFFFF)

/** A link in its resting state (colour resource blue). */
val linkNormal = Color(0xFF2F6FD6)
