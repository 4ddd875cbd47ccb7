/*
 * Shows a list of mission challenges in a RecyclerView, creating a ChallengeViewHolder for each
 * row and binding it to the challenge at that position; every holder receives the same onClick
 * callback.
 */
package app.mission

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.common.model.network.response.MissionActivityDetailResponse

class MissionAdapter(
    private val onClick: (MissionActivityDetailResponse.Challenge) -> Unit
) : RecyclerView.Adapter<ChallengeViewHolder>() {

    private var challenges = emptyList<MissionActivityDetailResponse.Challenge>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeViewHolder {
        return ChallengeViewHolder(parent, onClick)
    }

    override fun onBindViewHolder(holder: ChallengeViewHolder, position: Int) {
        holder.bind(challenges[position])
    }

    override fun getItemCount(): Int {
        return challenges.size
    }

    /**
     * Replaces the whole list and redraws every row, so positions refer to the new list only after
     * this call and rows get no per-item animation.
     */
    fun setChallenges(value: List<MissionActivityDetailResponse.Challenge>) {
        challenges = value
        notifyDataSetChanged()
    }
}
