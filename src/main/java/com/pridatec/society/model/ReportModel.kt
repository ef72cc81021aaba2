/*
 * Immutable tile data: a title, a nullable count text and an integer image id.
 */
package com.pridatec.society.model

class ReportModel(val title: String, val count: String?, val imageId: Int)
