package com.pridatec.society.model

/**
 * Plain holder of a name, a mutable selection flag and an integer.
 */
class NavigationModel(var strItemName: String?, var isSelected: Boolean, var imageid: Int)
