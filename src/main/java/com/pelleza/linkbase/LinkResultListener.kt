package com.pelleza.linkbase

/**
 * Handed to an ActivityHandler along with the current activity.
 */
interface LinkResultListener
