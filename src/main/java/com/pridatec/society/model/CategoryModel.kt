/*
 * Plain pair of a nullable name and an integer, with no JSON mapping.
 */
package com.pridatec.society.model

class CategoryModel(var catName: String?, var catImageid: Int)
