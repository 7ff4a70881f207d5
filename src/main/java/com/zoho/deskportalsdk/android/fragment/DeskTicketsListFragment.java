/*
 * Lists the user's support tickets with paging. initFetch observes the LiveData for the first
 * page. Each emission hides the loader, updates the toolbar progress, fills the adapter or hides
 * the list, and hands any error to the base class. Load more asks for the page that follows the
 * adapter's current count, and tapping a ticket passes it to the host activity. A RESULT_OK
 * activity result requests page one again.
 */
package com.zoho.deskportalsdk.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.adapter.DeskLoadmoreAdapter;
import com.zoho.deskportalsdk.android.adapter.DeskTicketsListAdapter;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketsResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskFragmentInteraction;
import com.zoho.deskportalsdk.android.viewmodel.DeskNewTicketViewModel;

import java.util.List;

public class DeskTicketsListFragment extends DeskBaseFragment {

    private View mProgressBar;
    private RecyclerView mTicketsList;
    private DeskTicketsListAdapter mTicketsListAdapter;
    private DeskNewTicketViewModel newTicketViewModel;
    private DeskBaseRepository repository;

    private boolean isFromSavedInstanceState;

    /**
     * Casts the tapped view's tag to DeskTicketResponse. The tap does nothing if the host activity
     * does not implement DeskFragmentInteraction.
     */
    private View.OnClickListener mTicketsListClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getActivity() instanceof DeskFragmentInteraction) {
                ((DeskFragmentInteraction) getActivity()).onTicketItemSelected((DeskTicketResponse) view.getTag());
            }
        }
    };

    /**
     * Loads the next page of tickets.
     */
    private DeskLoadmoreAdapter.OnLoadMoreListener loadMoreListener = new DeskLoadmoreAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The start index comes from the adapter's count: with 10 tickets loaded, the request
            // starts at 11. The initial load passes true as the second argument; this call passes
            // false.
            newTicketViewModel.getTicketsList(mTicketsListAdapter.getData().size() + 1, false);
        }
    };

    private void initFetch(){

        // Asks for page one. If the returned LiveData already has an observer, for example on a
        // retry that gets the same LiveData back, that observer receives the result and no second
        // one is added.
        LiveData<DeskModelWrapper<DeskTicketsResponse>> liveData = newTicketViewModel.getTicketsList(1, true);
        if(liveData.hasObservers()){
            return;
        }
        liveData.observe(DeskTicketsListFragment.this, new Observer<DeskModelWrapper<DeskTicketsResponse>>() {
            @Override
            public void onChanged(DeskModelWrapper<DeskTicketsResponse> deskTicketsResponseDeskModelWrapper) {
                // Every emission hides the loader and ends the adapter's loading state, whether it
                // carries data or an error.
                mProgressBar.setVisibility(View.GONE);
                mTicketsListAdapter.setLoadMoreFinished();
                // Set before handleError, which may run further down in this callback.
                serverMsgResource = R.string.DeskPortal_Errormsg_ticket_fetch_failed;
                boolean hasData = false;

                if (deskTicketsResponseDeskModelWrapper != null && deskTicketsResponseDeskModelWrapper.getData() != null) {
                    ((DeskFragmentInteraction) getActivity()).showHideToolbarProgress((deskTicketsResponseDeskModelWrapper.getData() != null && deskTicketsResponseDeskModelWrapper.getData().isBackgroundFetching()), false);
                    List<DeskTicketResponse> response = deskTicketsResponseDeskModelWrapper.getData().getData();
                    // The list returned by getData() must not be null. An empty list hides the
                    // list and leaves hasData false.
                    if (response.size() > 0) {
                        hasData = true;
                        mTicketsListAdapter.getSize();
                        mTicketsListAdapter.setHasLoadMoreData(deskTicketsResponseDeskModelWrapper.getData().hasLoadMoreData());
                        mTicketsListAdapter.setData(response);
                        mTicketsList.setVisibility(View.VISIBLE);
                    } else {
                        mTicketsList.setVisibility(View.GONE);
                    }
                } else {
                    mTicketsList.setVisibility(View.GONE);
                }

                // An error is handled even when data arrived with it. hasData tells handleError
                // whether ticket rows are showing.
                if (deskTicketsResponseDeskModelWrapper != null && deskTicketsResponseDeskModelWrapper.getErrorModel() != null) {
                    handleError(deskTicketsResponseDeskModelWrapper.getErrorModel(), hasData);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        repository = DeskBaseRepository.getInstance(getContext().getApplicationContext());

        newTicketViewModel = ViewModelProviders.of(this).get(DeskNewTicketViewModel.class);
        newTicketViewModel.init(repository);

        initFetch();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            // The returned LiveData is not observed here. The refresh relies on the observer
            // registered in initFetch.
            newTicketViewModel.getTicketsList(1, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_desk_tickets_list, container, false);

        mProgressBar = view.findViewById(R.id.desk_tickets_list_loader);

        // mErrorLayout and emptyMsgResource are base class fields that its error and empty-state
        // handling uses.
        mErrorLayout = view.findViewById(R.id.desk_tickets_empty_view);
        emptyMsgResource = R.string.DeskPortal_Nodatamsg_tickets;

        mTicketsList = (RecyclerView) view.findViewById(R.id.desk_tickets_list);
        mTicketsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the RecyclerView and loadMoreListener, so scrolling can trigger the
        // next page request.
        mTicketsListAdapter = new DeskTicketsListAdapter(getContext(), mTicketsList,loadMoreListener);
        mTicketsListAdapter.setOnItemClickListener(mTicketsListClickListener);

        mTicketsList.setAdapter(mTicketsListAdapter);

        isFromSavedInstanceState = savedInstanceState != null;

        return view;
    }

    @Override
    protected void retry() {

        // Hides the error view and shows the loader before fetching again.
        mErrorLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);

        initFetch();
    }
}
