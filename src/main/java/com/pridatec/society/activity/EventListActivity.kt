/*
 * Shows the society's events in a scrolling list, fetched from the web service and appended to one
 * list that the adapter renders. onCreate builds the empty list and adapter, requests the first
 * batch and sets up a scroll listener that can request more. CallWebServices reports back through
 * onResponseSuccess or notifyResponseFailed, and setListData appends the results and toggles the
 * no-data message. Tapping an event, or the admin-only create button, opens another screen and
 * closes this one.
 */
package com.pridatec.society.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import com.pridatec.society.BaseActivity
import com.pridatec.society.R
import com.pridatec.society.adapter.EventListAdapter
import com.pridatec.society.api.CallWebServices
import com.pridatec.society.api.request.EventListRequest
import com.pridatec.society.api.response.EventListResponse
import com.pridatec.society.utils.APPUtils
import com.pridatec.society.utils.AppPrefrence
import com.pridatec.society.utils.Constants

class EventListActivity : BaseActivity(), View.OnClickListener, CallWebServices.WsListener, EventListAdapter.ItemClickListener {

    /**
     * Backing list that the adapter holds by reference; setListData only appends to it, so each
     * successful response adds its items after the ones already shown.
     */
    var eventList: ArrayList<EventListResponse.EventList>? = null
    var adapter:EventListAdapter?=null
    var model: EventListRequest? = null
    /**
     * Set when a scroll-triggered fetch starts and cleared only in the SUCCESS branch of
     * onResponseSuccess.
     */
    var isLoading:Boolean = false
    var page:Int = 1
    /**
     * Gates the scroll loader together with isLoading; it starts false.
     */
    private var isLoadmore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_list)
        backPress(object : BaseActivity.OnBackClick{
            override fun onBackClick() {
                onBackPressed()
            }
        })
        setToolbarTitle("Events")
        findViewById<TextView>(R.id.eventList_tvNoData).text="Currently there is no active event"
        // The no-data message starts visible and is hidden only once a response brings at least
        // one event.
        findViewById<TextView>(R.id.eventList_tvNoData).visibility=View.VISIBLE
        eventList = ArrayList()
        adapter = EventListAdapter(this,this)
        // The adapter gets the same list instance, so an addAll followed by notifyDataSetChanged
        // is enough to refresh it.
        adapter!!.setData(eventList)
        findViewById<RecyclerView>(R.id.recyclerview_eventlist).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview_eventlist).adapter = adapter
        getEventList(10)
        findViewById<RecyclerView>(R.id.recyclerview_eventlist).setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount =findViewById<RecyclerView>(R.id.recyclerview_eventlist).getLayoutManager().getChildCount()
                val totalItemCount = findViewById<RecyclerView>(R.id.recyclerview_eventlist).getLayoutManager()
                        .getItemCount()
                val firstVisibleItemPosition = (findViewById<RecyclerView>(R.id.recyclerview_eventlist).getLayoutManager() as LinearLayoutManager)
                        .findFirstVisibleItemPosition()
                // Load the next batch once the end of the list comes into view
                if (!isLoading && isLoadmore) {
                    // Loads more once the last visible row reaches the end. For example, 5 visible
                    // rows from position 15 in a 20-item list give 20 >= 20. The position check
                    // skips the -1 returned when no row is laid out.
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                        Log.e("data change ", "scroll call")

                        getEventList(20)
                        isLoading = true
                    }
                }
            }
        })
        // The user type is compared case-insensitively, so "admin" also shows the create button;
        // an empty or other type hides it.
        if(!TextUtils.isEmpty(AppPrefrence.getUserType()) && AppPrefrence.getUserType().equals("Admin",true)){
            findViewById<TextView>(R.id.eventlist_tvCreateEvent).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.eventlist_tvCreateEvent).visibility = View.GONE
        }
        findViewById<TextView>(R.id.eventlist_tvCreateEvent).setOnClickListener(this)

    }

    /**
     * An item tap from EventListAdapter passes the tapped event, which goes to EventDetailActivity
     * as the "eventModel" extra before this screen closes.
     */
    override fun onClick(view: View, model: EventListResponse.EventList) {
        startActivity(Intent(this, EventDetailActivity::class.java).putExtra("eventModel", model))
        finish()
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.eventlist_tvCreateEvent->{
                startActivity(Intent(this,AddEventActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Shows the progress dialog and sends a request built from the stored society id, token and
     * user id; the reply arrives in onResponseSuccess or notifyResponseFailed. Without a network
     * only a toast is shown and no dialog is opened.
     */
    fun getEventList(pageCount: Int) {
        if (APPUtils.isNetworkAvailable()) {
            showDia(this)
            model = EventListRequest()
            model!!.socId = AppPrefrence.getSocietyId()
            model!!.token = AppPrefrence.getToken()
            model!!.userid = AppPrefrence.getUserId()

            CallWebServices.eventList(model, this)
        } else {
            showToast(resources.getString(R.string.no_internet_connection))
        }

    }

    override fun onResponseSuccess(call: Any?, response: Any?) {
        hideProgressDialog()
        // A reply of any other type is ignored after the dialog is hidden.
        if(response is EventListResponse){
            when(response.status){
                Constants.SUCCESS ->{
                    if(response.eventLists.size > 0){
                        setListData( response.eventLists)
                        findViewById<TextView>(R.id.eventList_tvNoData).visibility=View.GONE
                    }else{
                        findViewById<TextView>(R.id.eventList_tvNoData).visibility=View.VISIBLE
                    }
                    isLoading=false
                }
                else->{
                    // A non-success status appends nothing, so rows already shown stay while the
                    // no-data message and the server's message appear.
                    setListData(ArrayList())
                    showToast(response.message)
                }
            }
        }
    }

    override fun notifyResponseFailed(errorCode: Int, message: String?) {
        hideProgressDialog()
        // An expired token ends the session; any other error code gets a generic message.
        if (errorCode == Constants.TOKEN_EXPIRE)
            sessionExpire()
        else
            showToast(getString(R.string.something_went_wrong))
    }

    fun setListData(list:ArrayList<EventListResponse.EventList>){
        // Appends at the current end, so with 10 events shown a reply of 5 leaves 15. Visibility
        // follows the size of the new batch, not of the whole list.
        eventList!!.addAll(eventList!!.size,list)
        adapter!!.notifyDataSetChanged()
        if(list.size > 0){
            findViewById<TextView>(R.id.eventList_tvNoData).visibility=View.GONE
        }else{
            findViewById<TextView>(R.id.eventList_tvNoData).visibility=View.VISIBLE
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Returns to MainActivity as the root of a fresh task and clears the back stack, so Back
        // cannot reach this screen again.
        startActivity(Intent(this,MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }
}
