/*
 * Orders task questions by ascending position. Positions 2 and 5 give a negative result, so the
 * first question sorts earlier.
 */
package app.sorting

import com.eldarel.common.model.network.response.TaskDetailResponse

object QuestionComparator : Comparator<TaskDetailResponse.Question> {
    override fun compare(
        a: TaskDetailResponse.Question,
        b: TaskDetailResponse.Question
    ): Int {
        return compareValues(
            a.position,
            b.position
        )
    }
}
