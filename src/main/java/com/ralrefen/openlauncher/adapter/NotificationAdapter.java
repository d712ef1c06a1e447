/*
 * Drives a RecyclerView lock-screen notification list from two lists it shares with its caller:
 * standalone notifications and per-package NotificationGroups, of which at most one,
 * expandedGroup, is shown expanded. getItemCount, getItemViewType, onBindViewHolder, onItemSwiped
 * and the holders' click handlers each recompute the same position offsets from
 * notifications.size(), expandedGroup and that group's size, so any change to the row order must
 * be made in all of them. Swipes and delete buttons remove entries from the lists, cancel the
 * matching system notifications through NotificationServiceCustom.instance, then call
 * notifyDataSetChanged to rebuild every row. Taps and scroll requests go out through
 * NotificationListener.
 */
package com.ralrefen.openlauncher.adapter;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.ralrefen.openlauncher.holder.NotificationGroup;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import java.util.ArrayList;
import java.util.Calendar;

import app.base.util.AndroidUtils;
import app.base.util.Logger;

@SuppressLint("WrongConstant")
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; every callback below checks it first, so without a listener clicks and scroll
     * requests are simply dropped.
     */
    public NotificationListener listener;
    /**
     * Read when a header holder is created, for the settings icon visibility, and on each header
     * bind, for the lock icon.
     */
    public boolean showSettings = true;
    /**
     * Standalone notifications fill rows 1..N, where N is this list's size; the constructor
     * replaces this initial list with the caller's.
     */
    public ArrayList<StatusBarNotification> notifications = new ArrayList<>();
    /**
     * Changed in place: swipes remove single notifications from a group's getNotifications() list
     * and remove whole groups from this list.
     */
    public ArrayList<NotificationGroup> groups = new ArrayList<>();
    /**
     * -1 means nothing is expanded; otherwise it is an index into groups. getItemCount and
     * getItemViewType treat an index at or beyond groups.size() as collapsed, but do not reset it.
     */
    public int expandedGroup = -1;
    private Context context;

    /**
     * Keeps the given lists by reference, so removals made here are visible to the caller, and the
     * caller's own changes need a notify call before RecyclerView shows them.
     */
    public NotificationAdapter(Context context, ArrayList<StatusBarNotification> notifications, ArrayList<NotificationGroup> groups, NotificationListener listener) {
        this.context = context;
        this.notifications = notifications;
        this.groups = groups;
        this.listener = listener;
    }

    /**
     * Rebuilds every row. With clearExpand the expanded group collapses first, which also drops a
     * stale index left behind after groups shrank.
     */
    public void collapseAndRefresh(boolean clearExpand) {
        if (clearExpand) {
            expandedGroup = -1;
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the data behind a swiped row and cancels the matching system notification or
     * notifications; rows that cannot be removed are only rebound so they reappear. Cancelling
     * happens only when NotificationServiceCustom.instance is set; otherwise the removal is local.
     * Any exception, including one from a position with no data, is only logged, and the final
     * refresh is then skipped.
     */
    public void onItemSwiped(RecyclerView.ViewHolder holder) {
        try {
            int index = holder.getAdapterPosition();
            // Header (0), groups title (N+1) and the expanded group's own title
            // (N+2+expandedGroup) are fixed rows; refreshing puts the swiped view back in place.
            if (index == 0 || index == notifications.size() + 1 || (expandedGroup != -1 && index == notifications.size() + 1 + 1 + expandedGroup)) {
                notifyDataSetChanged();
            } else {
                // Standalone notification: row p maps to notifications[p-1].
                if (index <= notifications.size()) {
                    StatusBarNotification sbn = notifications.remove(index - 1);
                    if (NotificationServiceCustom.instance != null) {
                        // Lollipop and later cancel by key; older releases cancel by package, tag
                        // and id.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            NotificationServiceCustom.instance.cancelNotification(sbn.getKey());
                        } else {
                            NotificationServiceCustom.instance.cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
                        }
                    }
                } else {
                    // With a valid expanded group, the rows after the groups title split into
                    // groups above it, its title and items, and groups below it. Example: N=2 and
                    // expandedGroup=1 with 3 notifications give offExpand=5 and offEndExpand=8, so
                    // rows 6-8 are its items and row 9 is group 2.
                    if (expandedGroup != -1 && groups.size() > expandedGroup) {
                        int offExpand = notifications.size() + 1 + 1 + expandedGroup;
                        int offEndExpand = groups.get(expandedGroup).getNotifications().size() + offExpand;
                        if (index < offExpand) {
                            // Group above the expanded one: row p is groups[p-N-2], so row 4 is
                            // group 0 when N=2.
                            NotificationGroup group = groups.remove(index - 1 - notifications.size() - 1);
                            // The expanded group sits below the removed one and moves up by one.
                            expandedGroup--;
                            if (NotificationServiceCustom.instance != null) {
                                for (StatusBarNotification sbn : group.getNotifications()) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        NotificationServiceCustom.instance.cancelNotification(sbn.getKey());
                                    } else {
                                        NotificationServiceCustom.instance.cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
                                    }
                                }
                            }
                        } else {
                            if (index >= offExpand && index <= offEndExpand) {
                                // Item i of the expanded group sits at row offExpand+1+i; with
                                // offExpand=5, row 7 removes item 1. Row offExpand itself never
                                // gets here, because the first check catches it.
                                StatusBarNotification sbn = groups.get(expandedGroup).getNotifications().remove(index - 1 - notifications.size() - 1 - expandedGroup - 1);
                                // An emptied group is removed and nothing stays expanded, so no
                                // title row is left without items.
                                if (groups.get(expandedGroup).getNotifications().isEmpty()) {
                                    groups.remove(expandedGroup);
                                    expandedGroup = -1;
                                }
                                if (NotificationServiceCustom.instance != null) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        NotificationServiceCustom.instance.cancelNotification(sbn.getKey());
                                    } else {
                                        NotificationServiceCustom.instance.cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
                                    }
                                }
                            } else {
                                // Groups below the expanded one are pushed down by its size: row p
                                // is groups[p-N-2-size], so row 9 is group 2 when N=2 and size=3.
                                NotificationGroup group = groups.remove(index - 1 - notifications.size() - 1 - groups.get(expandedGroup).getNotifications().size());
                                if (NotificationServiceCustom.instance != null) {
                                    for (StatusBarNotification sbn : group.getNotifications()) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            NotificationServiceCustom.instance.cancelNotification(sbn.getKey());
                                        } else {
                                            NotificationServiceCustom.instance.cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Nothing expanded, or a stale index: every group row p is groups[p-N-2].
                        NotificationGroup group = groups.remove(index - 1 - notifications.size() - 1);
                        if (NotificationServiceCustom.instance != null) {
                            for (StatusBarNotification sbn : group.getNotifications()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    NotificationServiceCustom.instance.cancelNotification(sbn.getKey());
                                } else {
                                    NotificationServiceCustom.instance.cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
                                }
                            }
                        }
                    }
                }
                // The positions of all later rows change, so the whole list is rebound instead of
                // one item being removed.
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            Logger.log("error onSwipe Notification Adapter: " + e.getMessage());
        }
    }

    /**
     * Does not refresh anything. An existing header keeps its settings-icon visibility, which is
     * set only when the holder is created, and its lock icon changes only on the next bind.
     */
    public void setShowSettings(boolean showSettings) {
        this.showSettings = showSettings;
    }

    // Header, single notifications, then a title row and the groups; an expanded
    // group is replaced by its own title row followed by all of its notifications.
    @Override
    public int getItemCount() {
        // Example: N=2 and 3 groups give 2+1+3+1 = 7 rows. If group 1 holds 3 notifications and is
        // expanded, its collapsed row is dropped and a title plus items are added: 7-1+3+1 = 10.
        // With no groups there is no title row, so the count is N+1.
        int count = notifications.size() + 1 + (groups.size() > 0 ? groups.size() + 1 : 0);
        if (expandedGroup != -1) {
            if (groups.size() > expandedGroup) {
                count--;
                count = count + groups.get(expandedGroup).getNotifications().size() + 1;
            }
        }
        return count;
    }

    // 0 header, 1 single notification, 3 groups title, 2/22 collapsed group,
    // 11/1111 group with one notification, 4 expanded group title, 111 expanded group item
    @Override
    public int getItemViewType(int position) {
        int type;
        if (position == 0) {
            type = 0;
        } else if (position <= notifications.size()) {
            type = 1;
        } else if (position == notifications.size() + 1) {
            type = 3;
        } else {
            // The first type of each pair (2/11) marks a group above the expanded one, or any
            // group when none is expanded. The second (22/1111) marks a group below it, so binding
            // and clicks know whether to subtract the expanded group's size. A group with exactly
            // one notification gets an item type instead of a group card.
            if (expandedGroup != -1 && groups.size() > expandedGroup) {
                int offsetExpanded = notifications.size() + 1 + 1 + expandedGroup;
                int offsetEndExpanded = groups.get(expandedGroup).getNotifications().size() + offsetExpanded;
                // Example with N=2, expandedGroup=1 and size 3: row 4 is group 0, row 5 is type 4,
                // rows 6-8 are type 111, and row 9 maps to group 9-1-2-1-3 = 2.
                if (position < offsetExpanded) {
                    type = (groups.get(position - 1 - notifications.size() - 1).getNotifications().size() != 1) ? 2 : 11;
                } else {
                    if (position >= offsetExpanded && position <= offsetEndExpanded) {
                        type = (position == offsetExpanded) ? 4 : 111;
                    } else {
                        type = (groups.get(position - 1 - notifications.size() - 1 - groups.get(expandedGroup).getNotifications().size()).getNotifications().size() == 1) ? 1111 : 22;
                    }
                }
                return type;
            }
            // Without a valid expansion, group g sits at row N+2+g.
            type = (groups.get(position - 1 - notifications.size() - 1).getNotifications().size() != 1) ? 2 : 11;
        }
        return type;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's view type, which getItemViewType chose for this position, to pick both
        // the holder class and the index formula.
        int type = holder.getItemViewType();
        if (type == 0) {
            try {
                final HeaderViewholder header = (HeaderViewholder) holder;
                // The header shows the current time and a date built as weekday + ", " + month + "
                // " + day of month; a failure is logged and leaves the old text.
                String myHour = AndroidUtils.formatTime(System.currentTimeMillis(), "kk:mm");
                header.header_tvTime.setText(myHour);
                header.header_tvDate.setText(new StringBuilder().append(getDayOfWeekName()).append(", ").append(getMonthName()).append(" ").append(getDayOfMonthText()).toString());
                // Nothing is set when showSettings is true, so the icon from the layout, or from
                // an earlier bind, stays.
                if (!showSettings) {
                    header.ivLock.setImageResource(R.drawable.control_center_ic_lock);
                }
            } catch (Exception e) {
                Logger.log("error onBindViewHolder Notification Adapter: " + e.getMessage());
            }
        } else if (type == 4) {
            TitleGroupViewHolder group = (TitleGroupViewHolder) holder;
            try {
                PackageManager pm = context.getPackageManager();
                group.tvAppName.setText(((String) pm.getApplicationLabel(pm.getApplicationInfo(groups.get(expandedGroup).getKey(), PackageManager.GET_META_DATA))).toUpperCase());
            } catch (Exception ignored) {
            }
        } else if (type == 1 || type == 11 || type == 111 || type == 1111) {
            final ItemHolder vh = (ItemHolder) holder;

            // Uses the same offsets as getItemViewType: 1 gives notifications[p-1]; 11 gives the
            // first of groups[p-N-2]; 111 gives item p-N-3-expandedGroup of the expanded group;
            // 1111 gives the first of groups[p-N-2-size].
            StatusBarNotification sbn;
            if (type == 1) {
                sbn = notifications.get(position - 1);
            } else if (type == 11) {
                sbn = groups.get(position - 1 - notifications.size() - 1).getNotifications().get(0);
            } else if (type == 111) {
                sbn = groups.get(expandedGroup).getNotifications().get(position - 1 - notifications.size() - 1 - expandedGroup - 1);
            } else {
                sbn = groups.get(position - 1 - notifications.size() - 1 - groups.get(expandedGroup).getNotifications().size()).getNotifications().get(0);
            }

            Bundle extras = sbn.getNotification().extras;
            PackageManager pm = context.getPackageManager();
            // A missing package only skips the icon or the name, so a recycled row can keep the
            // value from its previous binding.
            try {
                vh.ivIcon.setImageDrawable(pm.getApplicationIcon(sbn.getPackageName()));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            try {
                ApplicationInfo ai = pm.getApplicationInfo(sbn.getPackageName(), PackageManager.GET_META_DATA);
                String name = (String) pm.getApplicationLabel(ai);
                vh.tvName.setText(name.toUpperCase());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String myHour = AndroidUtils.formatTime(sbn.getPostTime(), "kk:mm");
            vh.tvTime.setText(myHour);
            // The title falls back to the big-content title; the text falls back to the big text,
            // on Lollipop and later only.
            CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
            if (TextUtils.isEmpty(title)) {
                title = extras.getCharSequence(Notification.EXTRA_TITLE_BIG);
            }
            // Visibility is set in both branches because holders are recycled between rows with
            // and without a title or message.
            if (TextUtils.isEmpty(title)) {
                vh.tvTitle.setVisibility(View.GONE);
            } else {
                vh.tvTitle.setVisibility(View.VISIBLE);
                vh.tvTitle.setText(title);
            }
            CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
            if (TextUtils.isEmpty(text)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    text = extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
                }
            }
            if (TextUtils.isEmpty(text)) {
                vh.tvMsg.setVisibility(View.GONE);
            } else {
                vh.tvMsg.setVisibility(View.VISIBLE);
                vh.tvMsg.setText(text);
            }
        } else if (type == 2 || type == 22) {
            GroupHolder vh = (GroupHolder) holder;

            StatusBarNotification sbn;
            // Type 2 groups are above the expanded one, or nothing is expanded; type 22 groups are
            // below it, so the expanded group's size is subtracted. The card previews the group's
            // first notification.
            int notiPosition = type == 2 ? position - 1 - notifications.size() - 1 : position - 1 - notifications.size() - 1 - groups.get(expandedGroup).getNotifications().size();
            sbn = groups.get(notiPosition).getNotifications().get(0);

            Bundle extras = sbn.getNotification().extras;
            PackageManager pm = context.getPackageManager();
            try {
                vh.ivIcon.setImageDrawable(pm.getApplicationIcon(sbn.getPackageName()));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            try {
                ApplicationInfo ai = pm.getApplicationInfo(sbn.getPackageName(), PackageManager.GET_META_DATA);
                String name = (String) pm.getApplicationLabel(ai);
                vh.tvName.setText(name.toUpperCase());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String myHour = AndroidUtils.formatTime(sbn.getPostTime(), "kk:mm");
            vh.tvTime.setText(myHour);
            CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
            if (TextUtils.isEmpty(title)) {
                title = extras.getCharSequence(Notification.EXTRA_TITLE_BIG);
            }
            if (TextUtils.isEmpty(title)) {
                vh.tvTitle.setVisibility(View.GONE);
            } else {
                vh.tvTitle.setVisibility(View.VISIBLE);
                vh.tvTitle.setText(title);
            }
            CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
            if (TextUtils.isEmpty(text)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    text = extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
                }
            }
            if (TextUtils.isEmpty(text)) {
                vh.tvMsg.setVisibility(View.GONE);
            } else {
                vh.tvMsg.setVisibility(View.VISIBLE);
                vh.tvMsg.setText(text);
            }
            // The previewed notification is left out of the count: a group of 4 shows "3 "
            // followed by the "more" string.
            vh.tvNumber.setText(groups.get(notiPosition).getNotifications().size() - 1 + " " + context.getString(R.string.lock_screen_notification_group_more));
        }
    }

    /**
     * Types 1, 11, 111 and 1111 share one layout and 2 and 22 share another. RecyclerView pools
     * holders per view type, so holders are not reused across these numbers. Any type not listed,
     * in practice 2 or 22, gets a GroupHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            RecyclerView.ViewHolder holder = new HeaderViewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lock_screen_main_header, parent, false));
            return holder;
        } else if (viewType == 3) {
            RecyclerView.ViewHolder holder = new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lock_screen_main_title, parent, false));
            return holder;
        } else if (viewType == 4) {
            RecyclerView.ViewHolder holder = new TitleGroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lock_screen_main_group_title, parent, false));
            return holder;
        } else if (viewType == 1 || viewType == 11 || viewType == 111 || viewType == 1111) {
            RecyclerView.ViewHolder holder = new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lock_screen_main_item, parent, false));
            return holder;
        } else {
            RecyclerView.ViewHolder holder = new GroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lock_screen_main_group, parent, false));
            return holder;
        }
    }

    /**
     * Day of month without padding, so the 5th gives "5".
     */
    private String getDayOfMonthText() {
        Calendar calendar = Calendar.getInstance();
        int dayNumber = calendar.get(Calendar.DAY_OF_MONTH);
        return dayNumber + "";
    }

    /**
     * Maps Calendar.DAY_OF_WEEK to a string resource. All seven days are matched, so "N/A" comes
     * back only when a lookup throws.
     */
    private String getDayOfWeekName() {
        String dayName = "N/A";
        try {
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            switch (day) {
                case Calendar.MONDAY:
                    return context.getString(R.string.lock_screen_main_day_of_week_t2);
                case Calendar.TUESDAY:
                    return context.getString(R.string.lock_screen_main_day_of_week_t3);
                case Calendar.WEDNESDAY:
                    return context.getString(R.string.lock_screen_main_day_of_week_t4);
                case Calendar.THURSDAY:
                    return context.getString(R.string.lock_screen_main_day_of_week_t5);
                case Calendar.FRIDAY:
                    return context.getString(R.string.lock_screen_main_day_of_week_t6);
                case Calendar.SATURDAY:
                    return context.getString(R.string.lock_screen_main_day_of_week_t7);
                case Calendar.SUNDAY:
                    dayName = context.getString(R.string.lock_screen_main_day_of_week_cn);
                    break;
            }
        } catch (Exception ignored) {
        }
        return dayName;
    }

    /**
     * Calendar.MONTH is zero-based (JANUARY is 0) and maps to month_1 through month_12; "N/A"
     * comes back if a lookup throws or the value matches no case.
     */
    private String getMonthName() {
        String month = "N/A";
        try {
            Calendar cal = Calendar.getInstance();
            int nMonthIdx = cal.get(Calendar.MONTH);

            switch (nMonthIdx) {
                case Calendar.JANUARY:
                    return context.getString(R.string.lock_screen_main_month_1);
                case Calendar.FEBRUARY:
                    return context.getString(R.string.lock_screen_main_month_2);
                case Calendar.MARCH:
                    return context.getString(R.string.lock_screen_main_month_3);
                case Calendar.APRIL:
                    return context.getString(R.string.lock_screen_main_month_4);
                case Calendar.MAY:
                    return context.getString(R.string.lock_screen_main_month_5);
                case Calendar.JUNE:
                    return context.getString(R.string.lock_screen_main_month_6);
                case Calendar.JULY:
                    return context.getString(R.string.lock_screen_main_month_7);
                case Calendar.AUGUST:
                    return context.getString(R.string.lock_screen_main_month_8);
                case Calendar.SEPTEMBER:
                    return context.getString(R.string.lock_screen_main_month_9);
                case Calendar.OCTOBER:
                    return context.getString(R.string.lock_screen_main_month_10);
                case Calendar.NOVEMBER:
                    return context.getString(R.string.lock_screen_main_month_11);
                case Calendar.DECEMBER:
                    return context.getString(R.string.lock_screen_main_month_12);
            }
        } catch (Exception ignored) {
        }
        return month;
    }

    /**
     * Header row with the clock, the date, a lock icon and a settings icon whose tap calls
     * listener.onSettingsClick.
     */
    class HeaderViewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_lock_screen_main_header_ivLock)
        ImageView ivLock;
        @BindView(R.id.view_lock_screen_main_header_ivSettings)
        ImageView ivSettings;
        @BindView(R.id.view_lock_screen_main_header_tvDate)
        TextViewExt header_tvDate;
        @BindView(R.id.view_lock_screen_main_header_tvTime)
        TextViewExt header_tvTime;

        @SuppressLint("WrongConstant")
        public HeaderViewholder(View v) {
            super(v);
            // An empty click listener makes the row clickable, so taps on it stop at the row.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // The fields stay null until bind, so the listener and visibility calls on ivSettings
            // must come after it.
            ButterKnife.bind(this, v);
            ivSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onSettingsClick();
                }
            });
            // Visibility is fixed at creation; a later setShowSettings does not reach this holder.
            if (showSettings) {
                ivSettings.setVisibility(View.VISIBLE);
            } else {
                ivSettings.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Collapsed card for a group of several notifications; tapping it makes that group the
     * expanded one.
     */
    class GroupHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_lock_screen_main_group_header_ivIcon)
        ImageView ivIcon;
        @BindView(R.id.view_lock_screen_main_group_header_tvName)
        TextViewExt tvName;
        @BindView(R.id.view_lock_screen_main_group_header_tvTime)
        TextViewExt tvTime;
        @BindView(R.id.iview_lock_screen_main_group_tvTitle)
        TextViewExt tvTitle;
        @BindView(R.id.view_lock_screen_main_group_tvMsg)
        TextViewExt tvMsg;
        @BindView(R.id.view_lock_screen_main_group_tvNumber)
        TextViewExt tvNumber;

        public GroupHolder(View v) {
            super(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row 0 is the header, and a holder with no position (-1) is ignored as well.
                    if (getAdapterPosition() > 0) {
                        try {
                            if (expandedGroup != -1 && groups.size() > expandedGroup) {
                                // True when the tapped group is below the expanded one, that is,
                                // its row is past the expanded title at N+2+expandedGroup.
                                if (expandedGroup + 1 + notifications.size() + 1 < getAdapterPosition()) {
                                    // Collapsing the current group takes its size out of the
                                    // offset: with N=2 and expandedGroup=1 of size 3, tapping row
                                    // 9 gives 9-1-2-1-3 = 2. The right side is evaluated with the
                                    // old index before the assignment.
                                    expandedGroup = getAdapterPosition() - 1 - notifications.size() - 1 - groups.get(expandedGroup).getNotifications().size();
                                    notifyDataSetChanged();
                                    if (listener != null) {
                                        // Rows move up by the old group's size, so the listener is
                                        // asked to scroll to the new title row, N+2+expandedGroup,
                                        // which is 6 in the example.
                                        listener.onScrollToPosition(notifications.size() + 1 + 1 + expandedGroup);
                                    }
                                } else {
                                    // Groups above the expanded one keep their rows, so no scroll
                                    // is requested.
                                    expandedGroup = getAdapterPosition() - 1 - notifications.size() - 1;
                                    notifyDataSetChanged();
                                }
                            } else {
                                expandedGroup = getAdapterPosition() - 1 - notifications.size() - 1;
                                notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Logger.log("error expand groupItem: " + e.getMessage());
                        }
                    }
                }
            });
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Groups title row; its delete button clears all groups but leaves standalone notifications
     * alone.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_lock_screen_main_group_title_ivDelete)
        ImageView ivDelete;

        public TitleViewHolder(View v) {
            super(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            ButterKnife.bind(this, v);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Any exception, including one raised when
                        // NotificationServiceCustom.instance is null, ends the cancelling loop;
                        // the groups are still cleared locally below.
                        for (NotificationGroup group : groups) {
                            for (StatusBarNotification sbn : group.getNotifications()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    NotificationServiceCustom.instance.cancelNotification(sbn.getKey());
                                } else {
                                    NotificationServiceCustom.instance.cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    groups.clear();
                    collapseAndRefresh(true);
                }
            });
        }
    }

    /**
     * Title row of the expanded group, with the app name, a show-less button that collapses it and
     * a delete button that removes the whole group.
     */
    class TitleGroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_lock_screen_main_group_title_tvAppName)
        TextViewExt tvAppName;
        @BindView(R.id.view_lock_screen_main_group_title_showLess)
        LinearLayout llShowLess;
        @BindView(R.id.view_lock_screen_main_group_title_ivDelete)
        ImageView ivDelete;

        public TitleGroupViewHolder(View v) {
            super(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            ButterKnife.bind(this, v);
            llShowLess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collapseAndRefresh(true);
                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guarded by a valid expanded index, so remove() takes the group this title
                    // belongs to.
                    if (expandedGroup != -1) {
                        if (groups.size() > expandedGroup) {
                            try {
                                // The group is removed before cancelling, so a cancel failure is
                                // only logged while the group stays gone and the list still
                                // collapses.
                                NotificationGroup group = groups.remove(expandedGroup);
                                for (StatusBarNotification sbn : group.getNotifications()) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        NotificationServiceCustom.instance.cancelNotification(sbn.getKey());
                                    } else {
                                        NotificationServiceCustom.instance.cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
                                    }
                                }
                            } catch (Exception e) {
                                Logger.log("error delete group notification: " + e.getMessage());
                            }
                            collapseAndRefresh(true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Row for one notification: a standalone one (type 1), a one-notification group (11/1111) or
     * an item of the expanded group (111). A tap reports that notification to the listener.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_lock_screen_main_item_header_ivIcon)
        ImageView ivIcon;
        @BindView(R.id.view_lock_screen_main_item_header_tvName)
        TextViewExt tvName;
        @BindView(R.id.view_lock_screen_main_item_header_tvTime)
        TextViewExt tvTime;
        @BindView(R.id.iview_lock_screen_main_item_tvTitle)
        TextViewExt tvTitle;
        @BindView(R.id.view_lock_screen_main_item_tvMsg)
        TextViewExt tvMsg;

        public ItemHolder(View v) {
            super(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() >= 1) {
                        try {
                            int index = getAdapterPosition();
                            // Rows past the standalone block repeat the offsets used by
                            // getItemViewType to find the notification behind this row.
                            if (index > notifications.size()) {
                                if (expandedGroup != -1) {
                                    if (groups.size() > expandedGroup) {
                                        int offExpand = notifications.size() + 1 + 1 + expandedGroup;
                                        int offEndExpand = groups.get(expandedGroup).getNotifications().size() + offExpand;
                                        // Before the expanded title: a one-notification group g
                                        // sits at row N+2+g, and its only entry is reported.
                                        if (index < offExpand) {
                                            int notiPosition = index - 1 - notifications.size() - 1;
                                            if (listener != null) {
                                                listener.onNotificationClick(groups.get(notiPosition).getNotifications().get(0));
                                            }
                                        } else {
                                            // Inside the expanded group, the item index is
                                            // p-offExpand-1, for example row 7 with offExpand=5
                                            // gives item 1.
                                            if (index >= offExpand && index <= offEndExpand) {
                                                int notiPosition = index - 1 - notifications.size() - 1 - expandedGroup - 1;
                                                if (listener != null) {
                                                    listener.onNotificationClick(groups.get(expandedGroup).getNotifications().get(notiPosition));
                                                }
                                            } else {
                                                // Below the expanded group, group rows are pushed
                                                // down by its size.
                                                int notiPosition = index - 1 - notifications.size() - 1 - groups.get(expandedGroup).getNotifications().size();
                                                if (listener != null) {
                                                    listener.onNotificationClick(groups.get(notiPosition).getNotifications().get(0));
                                                }
                                            }
                                        }
                                        // The fallback below applies only when nothing is expanded
                                        // or the index is stale.
                                        return;
                                    }
                                }
                                int notiPosition = index - 1 - notifications.size() - 1;
                                if (listener != null) {
                                    listener.onNotificationClick(groups.get(notiPosition).getNotifications().get(0));
                                }
                            } else {
                                if (listener != null) {
                                    // Standalone row p is notifications[p-1].
                                    listener.onNotificationClick(notifications.get(index - 1));
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
            ButterKnife.bind(this, v);
        }
    }
}
