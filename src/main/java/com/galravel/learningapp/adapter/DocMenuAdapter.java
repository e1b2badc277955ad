/*
 * Shows each DocMenuItem row as an icon, a comment and a download label, reusing recycled rows
 * through a ViewHolder kept in the view's tag. The icon, the comment colour and whether the
 * download label shows depend only on the row position modulo 4, not on the item's data. The
 * pattern therefore repeats every four rows.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.DocMenuItem;

import java.util.List;

public class DocMenuAdapter extends ArrayAdapter<DocMenuItem> {
   /**
    * Layout inflated for each new row; it must contain the doc_menu_imatype, doc_menu_comment and
    * doc_menu_downType views.
    */
   private int resourceId;

   public DocMenuAdapter(Context context,int textViewResourceId,List<DocMenuItem> objects){
	   super(context,textViewResourceId,objects);
	   resourceId=textViewResourceId;
   }
   public View getView(int position,View convertView, ViewGroup parent){
	   DocMenuItem rowItem=getItem(position);
	   View view;
	   ViewHolder viewHolder;
	   
	   if(convertView==null){
		   view=LayoutInflater.from(getContext()).inflate(resourceId,null);
		   
		   viewHolder=new ViewHolder();
		   viewHolder.imatype=(ImageView)view.findViewById(R.id.doc_menu_imatype);
		   viewHolder.comment=(TextView)view.findViewById(R.id.doc_menu_comment);
		   viewHolder.downType=(TextView)view.findViewById(R.id.doc_menu_downType);
		   // Saves the comment colours from the freshly inflated layout before any row changes
		   // them. A recycled view that was last a black-text row can then get its original
		   // colours back in slot 0.
		   viewHolder.commentColors=viewHolder.comment.getTextColors();
		   view.setTag(viewHolder);
	   }
	   else{
		   view=convertView;
		   viewHolder=(ViewHolder)view.getTag();
	   }
	   
	   // Position 6 gives 6 % 4 = 2, so that row gets the blank icon, black comment text and an
	   // empty download label. Positions 0, 4 and 8 get the listening icon and the layout's own
	   // comment colours.
	   int mod_4 = position % 4;
	   if(mod_4 == 0){
		   viewHolder.imatype.setImageResource(R.drawable.item_listening);
		   viewHolder.comment.setText(rowItem.getComment());
		   viewHolder.comment.setTextColor(viewHolder.commentColors);
		   viewHolder.downType.setText(rowItem.getDownType());
	   }else if(mod_4 == 1){
		   viewHolder.imatype.setImageResource(R.drawable.item_half);
		   viewHolder.comment.setText(rowItem.getComment());
		   viewHolder.comment.setTextColor(this.getContext().getResources().getColor(R.color.black));
		   viewHolder.downType.setText(rowItem.getDownType());
	   }else if(mod_4 == 2){
		   viewHolder.imatype.setImageResource(R.drawable.item_blank);
		   viewHolder.comment.setText(rowItem.getComment());
		   viewHolder.comment.setTextColor(this.getContext().getResources().getColor(R.color.black));
		   // Cleared on purpose, because a recycled view may still hold the download text of a
		   // slot 0 or 1 row.
		   viewHolder.downType.setText("");
	   }else if(mod_4 == 3){
		   viewHolder.imatype.setImageResource(R.drawable.item_over);
		   viewHolder.comment.setText(rowItem.getComment());
		   viewHolder.comment.setTextColor(this.getContext().getResources().getColor(R.color.black));
		   viewHolder.downType.setText("");
	   }
	   
	   return view;
   }
   class ViewHolder{
	   ImageView imatype;
	   TextView comment;
	   TextView downType;
	   ColorStateList commentColors;
   }
	
}
