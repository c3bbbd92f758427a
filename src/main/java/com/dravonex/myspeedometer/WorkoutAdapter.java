/*
 * Binds each workout record to one list row: a title, a full date, the start-end time range, the
 * distance in the record's own unit and an icon chosen by its type. getView reuses recycled rows
 * through a small holder that caches the child views. It then reloads the locale's weekday and
 * month names into fields before building the date text with getFullDate. getFullDate reads those
 * fields, so it only works after getView has filled them.
 */
package com.dravonex.myspeedometer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class WorkoutAdapter extends ArrayAdapter<myWorkout> {

    private final Context context;
    private final int layoutResourceId;
    private ArrayList<myWorkout> data;

    String[] weekdays;
    String[] months;
    String[] weekdaysF;
    String[] smonths;

    /**
     * The context is later cast to Activity to reach its layout inflater, so only an Activity can
     * be passed here.
     */
    public WorkoutAdapter(Context context, int layoutResourceId, ArrayList<myWorkout> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    /**
     * weekday indexes the array from DateFormatSymbols.getWeekdays, whose entries follow
     * Calendar's day numbers, where 1 is Sunday. month is 1-based, so 3 selects months[2], the
     * March name. For example, weekday 2, day 5 and month 3 give the Monday name, then 5, then the
     * March name, then the year.
     */
    public String getFullDate(int weekday, int day, int month, int year){
        return weekdaysF[weekday] + " " + String.valueOf(day) + " " + months[month-1] + " " + String.valueOf(year);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        DataHolder holder;

        // When no recycled row is given, a new row is inflated and its child views are looked up
        // once and stored as the tag. Recycled rows reuse that cached holder and skip the lookups.
        if (row == null) {
            row = ((Activity) context).getLayoutInflater().inflate(layoutResourceId, parent, false);
            holder = new DataHolder();

            holder.imgIcon = (ImageView) row.findViewById(R.id.imgIcon);
            holder.txtTitle = (TextView) row.findViewById(R.id.txtTitle);
            holder.txtDate = (TextView) row.findViewById(R.id.txtDate);
            holder.txtTime = (TextView) row.findViewById(R.id.txtTime);
            holder.txtDistance =  (TextView) row.findViewById(R.id.txtDistance);

            row.setTag(holder);
        } else {
            holder = (DataHolder) row.getTag();
        }

        // Stored distances are in metres. Unit 1 (feet) and the default case print whole numbers
        // with grouping, for example 100 m in feet is 328.08, shown as "328 ft". Units 2 to 4
        // print one decimal, for example 5000 m in miles is 3.107, shown as "3.1 mi".
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String txt = "";
        int du = data.get(position).distanceunit;

        switch(du) {
            case 1: // feet
                txt = formatter.format(data.get(position).distance * 3.2808399) + " ft";
                break;
            case 2: // km
                txt = String.format("%.1f", (data.get(position).distance / 1000.0)) + " km";
                break;
            case 3: // miles
                txt = String.format("%.1f", (data.get(position).distance / 1.609344 / 1000.0)) + " mi";
                break;
            case 4: // nautical miles
                txt = String.format("%.1f", (data.get(position).distance / 1.852 / 1000.0)) + " nmi";
                break;
            default:
                txt = formatter.format(data.get(position).distance) + " m";
        }

        weekdays = new DateFormatSymbols().getShortWeekdays();
        months = new DateFormatSymbols().getMonths();
        weekdaysF = new DateFormatSymbols().getWeekdays();
        smonths = new DateFormatSymbols().getShortMonths();

        holder.id = data.get(position).id;
        holder.txtDate.setText(getFullDate(data.get(position).day, data.get(position).d, data.get(position).m, data.get(position).y));
        holder.txtTime.setText(data.get(position).starttime + " - " + data.get(position).endtime);
        holder.txtTitle.setText(data.get(position).title);
        holder.txtDistance.setText(txt);

        // Workout types 1 to 6 each have their own icon; any other value falls back to the type-1
        // icon.
        switch (data.get(position).type) {
    case 1:holder.imgIcon.setImageResource(R.drawable.t1); break;
    case 2 : holder.imgIcon.setImageResource(R.drawable.t2); break;
    case 3 : holder.imgIcon.setImageResource(R.drawable.t3); break;
    case 4 : holder.imgIcon.setImageResource(R.drawable.t4); break;
    case 5 : holder.imgIcon.setImageResource(R.drawable.t5); break;
    case 6 : holder.imgIcon.setImageResource(R.drawable.t6); break;
    default : holder.imgIcon.setImageResource(R.drawable.t1); break;
}

        return row;
    }

    static class DataHolder{
        int id;
        ImageView imgIcon;
        TextView txtTitle;
        TextView txtDate;
        TextView txtTime;
        TextView txtDistance;
    }
}
