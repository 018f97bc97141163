/*
 * Shows a two-column grid of drawable frames for one category and reacts to taps on them. The
 * category and item count travel in the fragment's arguments and are read back in onCreate.
 * onCreateView turns them into drawable ids looked up by name, and FramesImageAdapter loads those
 * with Glide. Tapping an image opens EditActivity with the 1-based position and the category,
 * unless another package's task is on top. Position 4 shows a download layout whose button passes
 * position and category to the host activity's onSomeEventListener when a network is connected.
 */
package com.dalladex.beforeafterframes;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CategoryImages extends Fragment {

    /**
     * Display height in pixels, set in onCreateView and passed to the adapter as the base for each
     * item's height.
     */
    public int screenHeight;
    public RecyclerView recyclerView;

    /**
     * Set from the host activity in onAttach; the download button calls it.
     */
    public onSomeEventListener listener;

    /**
     * These defaults apply only when no arguments bundle is present.
     */
    public int totalCount = 14;
    public String category = "one";
    public final ArrayList<Integer> imageList = new ArrayList<>();

    // The framework recreates the fragment through this constructor; onCreate restores the category.
    public CategoryImages()
    {
    }

    /**
     * Only category and totalCount go into the bundle, and onCreate reads them back over these
     * fields; the bundle is what remains when the framework rebuilds the fragment through the
     * empty constructor.
     */
    public CategoryImages(String category,int totalCount,ArrayList<Bitmap> galleryList,boolean isBiggerThenNougat)
    {
        this.totalCount = totalCount;
        this.category = category;
        Bundle arguments = new Bundle();
        arguments.putString("category", category);
        arguments.putInt("totalCount", totalCount);
        setArguments(arguments);
    }

    /**
     * Returns true only when the top activity of the first task from getRunningTasks(1) belongs to
     * another package; an empty list or any exception gives false.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }

        } catch (Exception e) {

        }
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Throws when the host does not implement onSomeEventListener, so a later download
            // click finds a non-null listener.
            listener = (onSomeEventListener) activity;

        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onSomeEventListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getString("category");
            totalCount = getArguments().getInt("totalCount");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_one, container, false);
        recyclerView = v.findViewById(R.id.recyclerview1);
        // Cleared first because onCreateView runs again each time the view is recreated, and the
        // list would otherwise grow by totalCount each time.
        imageList.clear();
        for (int i = 0; i < totalCount; i++) {
            // Builds names category_1 to category_totalCount, so category "one" with 14 items
            // gives "one_1" through "one_14"; getIdentifier returns 0 for a name with no drawable.
            imageList.add(getResources().getIdentifier(category + "_" + (i + 1), "drawable", getActivity().getPackageName()));
        }

        DisplayMetrics displayMetric = getResources().getDisplayMetrics();

        int screenWidth = displayMetric.widthPixels;
        screenHeight = displayMetric.heightPixels;

        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(),2);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter divides the full screen size so each cell is half the width and a third of
        // the height; 1080×1920 gives 540×640.
        recyclerView.setAdapter(new FramesImageAdapter(getActivity(), imageList, screenWidth, screenHeight, category));
        return v;
    }

    public class FramesImageAdapter extends RecyclerView.Adapter<FramesImageAdapter.MyViewHolder> {

        public final Context context;
        public final ArrayList<Integer> arrData;
        public final int itemWidth,itemHeight;
        public final String category;

        public FramesImageAdapter(Context context, ArrayList<Integer> arrList, int itemWidth, int itemHeight, String category) {
            this.context = context;
            arrData = arrList;
            this.itemWidth = itemWidth;
            this.itemHeight = itemHeight;
            this.category = category;
        }

        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridimageimagelist, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
            holder.imageView.setBackgroundColor(Color.WHITE);
            holder.imageView.getLayoutParams().width = itemWidth / 2;
            holder.imageView.getLayoutParams().height = itemHeight / 3;
            holder.downloadlayout.getLayoutParams().width = itemWidth / 2;
            holder.downloadlayout.getLayoutParams().height = itemHeight / 3;
            // Position 4 shows the download layout instead of loading a drawable, so that cell's
            // image keeps only the white background.
            if (position==4)
            {
                holder.downloadlayout.setVisibility(View.VISIBLE);
            }
            else
            {
                Glide.with(context).load(arrData.get(position)).into(holder.imageView);
            }

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick ( final View v){

                // Nothing is started while isApplicationSentToBackground reports another package's
                // activity on top.
                if (!isApplicationSentToBackground(context)) {


                        Intent intent = new Intent(context, EditActivity.class);
                        // positionD is 1-based to match the drawable names, so position 0 sends 1,
                        // which stands for category_1.
                        intent.putExtra("positionD", position + 1);
                        intent.putExtra("category", category);
                        intent.putExtra("val",0);
                        context.startActivity(intent);


                }
                }

            });
            holder.download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a connection only a short toast appears and the listener is not
                    // called.
                    if (isConnectingToInternet()) {
                        listener.someEvent(position,category);
                    } else {
                        Toast.makeText(context,"Please connect to internet for more Frames.",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return arrData.size();
        }

        @Override
        public int getItemViewType ( int position){

            return position;
        }

        @Override
        public long getItemId ( int position){

            return position;
        }

        /**
         * Holds the image, the download button and its layout, looked up once from
         * gridimageimagelist.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            public final ImageView imageView;
            public final Button download;
            public final RelativeLayout downloadlayout;

            public MyViewHolder(View itemView) {
                super(itemView);

                imageView = itemView.findViewById(R.id.imageView1);
                RelativeLayout layout = itemView.findViewById(R.id.rel1);
                download = itemView.findViewById(R.id.download);
                downloadlayout = itemView.findViewById(R.id.downloadlayout);


            }
        }

        /**
         * Same check as the fragment's method, run on the context given to the adapter.
         */
        public boolean isApplicationSentToBackground(final Context context) {
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
                if (!tasks.isEmpty()) {
                    ActivityManager.RunningTaskInfo topTaskInfo = tasks.get(0);
                    if (!topTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                        return true;
                    }
                }
            } catch (Exception e) {
            }
            return false;
        }

        //check the internet connection is available or not
        public Boolean isConnectingToInternet(){
            // Returns true as soon as any network from getAllNetworkInfo is CONNECTED; a null
            // manager or a null array gives false.
            ConnectivityManager connectivity =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

    }
}
