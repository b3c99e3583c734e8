/*
 * Lists orders as cards showing id, item count, status, bill amount and a relative creation date,
 * and opens the order details screen when a card is tapped. Status text is coloured by a
 * case-insensitive match against the accepted, in-progress and completed constants, and any other
 * value is shown in dark red. Dates go through getFormattedDate, which compares the order's
 * calendar year and day-of-year with the current ones.
 */
package com.evviro.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evviro.app.Models.OrderModel;
import com.evviro.app.R;
import com.evviro.app.activities.OrderDetails;
import com.evviro.app.utils.UtilityOfActivity;

import java.util.Calendar;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderHolder> {

    Context context;
    List<OrderModel> orderModelList;

    public OrderListAdapter(Context context, List<OrderModel> orderModelList){
        this.context = context;
        this.orderModelList = orderModelList;
    }

    // Formats a timestamp relative to now: "Today", "Yesterday", a date in this year, or a full date.
    public String getFormattedDate(long smsTimeInMilis) {
        Calendar smsTime = Calendar.getInstance();
        smsTime.setTimeInMillis(smsTimeInMilis);

        Calendar now = Calendar.getInstance();

        final String timeFormatString = "h:mm aa";
        final String dateTimeFormatString = "MMM d,\nh:mm aa";
        // The Yesterday branch also needs the same year, so an order from Dec 31 viewed on Jan 1
        // gets the full yyyy-MM-dd form; within one year, day 100 now and day 99 in the stamp give
        // a difference of 1 and so the Yesterday branch.
        boolean sameYear = now.get(Calendar.YEAR) == smsTime.get(Calendar.YEAR);
        if (sameYear && now.get(Calendar.DAY_OF_YEAR) == smsTime.get(Calendar.DAY_OF_YEAR) ) {
            return "Today \n" + DateFormat.format(timeFormatString, smsTime);
        } else if (sameYear && now.get(Calendar.DAY_OF_YEAR) - smsTime.get(Calendar.DAY_OF_YEAR) == 1 ){
            return "Yesterday \n" + DateFormat.format(timeFormatString, smsTime);
        } else if (sameYear) {
            // Any other day this year, including a future one, lands here and shows as, for
            // example, "Mar 5," with the time on a second line.
            return DateFormat.format(dateTimeFormatString, smsTime).toString();
        } else {
            return DateFormat.format("yyyy-MM-dd \n h:mm aa", smsTime).toString();
        }
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item,parent,false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        final OrderModel orderModel = orderModelList.get(position);

        // getOrderStatus must not return null, since equalsIgnoreCase is called on it directly.
        String status = orderModel.getOrderStatus();

        if(status.equalsIgnoreCase(UtilityOfActivity.ORDER_ACCEPTED)){
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.blue_btn_stroke));

        }else if(status.equalsIgnoreCase(UtilityOfActivity.ORDER_WIP)){
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.orange_button));

        }else if(status.equalsIgnoreCase(UtilityOfActivity.ORDER_COMPLETED)){
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.sea_green));

        }else {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.red_dark));
        }

        holder.tv_order_id.setText(orderModel.getOrderId());
        // The count is turned into a string because setText with an int would look it up as a
        // string resource id.
        holder.tv_count.setText(String.valueOf(orderModel.getCounts()));
        holder.tv_status.setText(orderModel.getOrderStatus());
        holder.tv_amt.setText(String.valueOf(orderModel.getBillAmount()));

        // A new listener is attached on every bind, so a recycled card opens the order it
        // currently shows; the details screen receives the order's push id under the ORDER-PUSHID
        // key.
        holder.card_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,OrderDetails.class);
                intent.putExtra("ORDER-PUSHID",orderModel.getPushId());
                context.startActivity(intent);
            }
        });

        // getCreatedDate must be non-null, and its epoch milliseconds feed the relative date
        // formatter.
        long date = orderModel.getCreatedDate().getTime();
        String date_str = getFormattedDate(date);
        holder.tv_date.setText(date_str);

    }

    @Override
    public int getItemCount() {
        return orderModelList.size();
    }

    public class OrderHolder extends RecyclerView.ViewHolder {
        CardView card_item;
        TextView tv_order_id,tv_count,tv_status,tv_date,tv_amt;

        public OrderHolder(@NonNull View itemView) {
            super(itemView);
            card_item = itemView.findViewById(R.id.card_item);
            tv_order_id = itemView.findViewById(R.id.tv_order_id);
            tv_count = itemView.findViewById(R.id.tv_counts);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_amt = itemView.findViewById(R.id.tv_amt);
            tv_date = itemView.findViewById(R.id.tv_date);

        }
    }
}
