/*
 * An empty class with no state and no methods; RootState holds one.
 */
package com.pelleza.linkbase.data

class LinkDataStore
