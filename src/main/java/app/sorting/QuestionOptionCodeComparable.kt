/*
 * A sort key selector that returns a question option's index, which may be null, for ordering
 * options.
 */
package app.sorting

import com.eldarel.common.model.network.response.TaskDetailResponse

object QuestionOptionCodeComparable : (TaskDetailResponse.Question.Option) -> Comparable<*>? {
    override fun invoke(it: TaskDetailResponse.Question.Option): Comparable<*>? {
        return it.index
    }
}
