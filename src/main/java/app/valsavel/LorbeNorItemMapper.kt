/*
 * Builds a LorbeNorItem from a response entry, copying its id, rewards, name and image URL, and
 * takes the program and category ids from the caller.
 */
package app.valsavel

import com.eldarel.common.model.network.response.LorbeNorItemListResponse

fun LorbeNorItemListResponse.Data.toLorbeNorItem(
    maskedProgramId: String,
    categoryId: String?
): LorbeNorItem {
  return LorbeNorItem(
      id = id,
      rewards = rewards,
      name = name,
      imageUrl = imageUrl,
      maskedProgramId = maskedProgramId,
      categoryId = categoryId,
  )
}
