/*
 * Runs a search screen for cards, vouchers and memberships. Typed text goes into the view model's
 * query, and each state the view model emits is drawn as a list with a progress bar. A tapped item
 * either opens a detail destination through navigate, or starts PrireTraActivity for a result
 * under request code 1001. A successful result is passed on to the swipe-cards request destination
 * with its extras. The keyboard is shown on each resume and hidden on each pause, and the screen
 * is logged to analytics on each start.
 */
package com.eldarel.wallet.ui.search

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.FragmentSearchCardBinding
import com.eldarel.wallet.ui.activities.PrireTraActivity
import com.eldarel.wallet.ui.home.detail.CardDetailActivity
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.hideKeyboard
import com.eldarel.wallet.utils.show
import decoration.SpaceItemDecoration
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui2.AnalyticsTracker
import app.ui2.dpToPxInt
import helpers.onTextChanged
import kotlinx.coroutines.launch

class SearchCardFragment : SearchFragmentBase(R.layout.fragment_search_card) {
    private val viewModel: SearchViewModel by viewModels()
    private val binding: FragmentSearchCardBinding by viewBinding(FragmentSearchCardBinding::bind)
    /**
     * The adapter is built with the fragment, before any view exists. Its callback calls
     * requireContext and viewModel only when a click arrives, which happens only while the list is
     * attached.
     */
    private val adapter = SearchAdapter { click ->
        when (click) {
            SearchAdapter.SearchClick.ClickAction -> {
                // Request code 1001 is shared with the membership branch, so onActivityResult
                // cannot tell the two launches apart and handles both the same way.
                startActivityForResult(
                    Intent(requireContext(), PrireTraActivity::class.java),
                    1001
                )
            }
            is SearchAdapter.SearchClick.ClickCard -> {
                val card = click.card
                viewModel.addRecent(card)
                // A card with a null or blank number is still added to recents, but the tap
                // navigates nowhere.
                card.number?.let { number ->
                    if (number.isNotBlank()) {
                        navigate(
                            R.id.action_cardsSearch_to_cardDetail,
                            CardDetailActivity.createArguments(
                                number,
                                card.walletId
                            )
                        )
                    }
                }
            }
            is SearchAdapter.SearchClick.ClickVoucher -> navigate(
                R.id.action_cardsSearch_to_voucherDetail,
                VoucherActivity.fromSearchVoucher(click.voucher)
            )
            is SearchAdapter.SearchClick.ClickMembership -> {
                val membership = click.membership
                val intent = Intent(requireContext(), PrireTraActivity::class.java)
                intent.putExtras(PrireTraActivity.createDetailArguments(membership.id))
                startActivityForResult(intent, 1001)
            }
        }
    }

    private fun showKeyboard(view: View) {
        // The field is focused first so the input method shown next is attached to it.
        view.requestFocus()
        (requireActivity().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager).toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            0
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request or result code, including a cancelled activity, is ignored. A null
        // data intent passes null extras to navigate.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            navigate(R.id.action_cardsSearch_to_swipeCardsRequest, data?.extras)
        }
    }

    override fun onPause() {
        // The keyboard is hidden before super.onPause, while the view is still attached.
        hideKeyboard()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The field is looked up by id rather than through the binding. If no such view exists, no
        // keyboard is shown.
        view?.findViewById<EditText>(R.id.inputField)?.let { showKeyboard(it) }
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.instance.logScreen("Search")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The delegated binding is read once into a local, and the listeners below capture that
        // instance.
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        binding.itemList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemList.adapter = adapter
        binding.itemList.addItemDecoration(
            SpaceItemDecoration(
                dpToPxInt(16)
            )
        )

        binding.edKeyword.onTextChanged {
            // Each text change launches a coroutine that sets the query and logs one event. Typing
            // "abc" logs three events, with keywords "a", "ab" and "abc".
            lifecycleScope.launch {
                val inputText = it.toString()
                viewModel.query.value = inputText
                AnalyticsTracker.instance.logEvent(
                    "search_card_brands",
                    bundleOf("keyword" to inputText)
                )
            }
        }
        // Clears the keyword first; leaves the search only when it is already empty.
        binding.actionButton.setOnClickListener {
            val text = binding.edKeyword.text
            // Null text counts as empty, so that case also navigates up.
            if (text?.isNotEmpty() == true) {
                binding.edKeyword.text?.clear()
            } else {
                findNavController().navigateUp()
            }
        }
        viewModel.results.observe(viewLifecycleOwner) {
            // A null state is skipped, so the list and progress bar keep their current contents.
            if (it == null) return@observe
            // The progress bar shows while a query is looked up (IdleState) and hides once its
            // results or the recents arrive.
            if (it is SearchViewModel.SearchState.IdleState) {
                binding.progressBar.show()
            } else {
                binding.progressBar.hide()
            }
            when (it) {
                is SearchViewModel.SearchState.SearchResult.SuccessResult -> {
                    // Results are passed with their query and a section label, while recents get
                    // no query and a different label.
                    adapter.submitList(
                        it.data,
                        it.query,
                        R.string.search_public_card_section
                    )
                }
                is SearchViewModel.SearchState.RecentsState -> {
                    adapter.submitList(it.recents, null, R.string.add_card_label)
                }
                is SearchViewModel.SearchState.SearchResult.EmptyQuery -> {
                    // An empty query clears the list but still passes the query, with no section
                    // label.
                    adapter.submitList(emptyList(), it.query, null)
                }
                // IdleState changes only the progress bar. The list keeps whatever was submitted
                // before.
                SearchViewModel.SearchState.IdleState -> Unit
                else -> Unit
            }
        }
    }
}
