/*
 * Wraps UserDao for the local_user table. Each method opens the database, runs one statement and
 * closes the database in finally. Lookups give the first matching row or null.
 */
package com.galravel.learningapp.dao.common;

import android.content.Context;

import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.user.UserDao;

import java.util.List;

public class UserService {

	private Context mContext;
	private UserDao userDao;

	public UserService(Context context) {
		mContext = context;
		userDao = new UserDao(mContext);
	}
	
	
	/**
	 * Whatever row UserDao.update chooses from the User's fields is rewritten.
	 */
	public void updateUser(User user){
		try {
			userDao.startReadableDatabase();
			userDao.update(user);
		} finally {
			userDao.closeDatabase();
		}
	}
	
	public User getUser(String id){
		try {
			userDao.startReadableDatabase();
			
			String sql = "select * from local_user where id =?  ";
			String[] selectionArgs = new String[] {id};
			List<User> yhtList = userDao.rawQuery(sql,
			selectionArgs, User.class);
			if (yhtList != null && yhtList.size() > 0) {
				return yhtList.get(0);
			}
		} finally {
			userDao.closeDatabase();
		}
		return null;
	}
	
	/**
	 * Always returns null after running the delete.
	 */
	public User deleteUser(String id){
		try {
			userDao.startReadableDatabase();
			
			String sql = "delete from local_user where id = ? ";
			String[] selectionArgs = new String[] {id};
			userDao.execSql(sql,selectionArgs);
		} finally {
			userDao.closeDatabase();
		}
		return null;
	}
	
	/**
	 * Matches regname and password exactly as passed, both bound as parameters; gives null if no
	 * row matches.
	 */
	public User getUserByRe(String regName,String password){
		try {
			userDao.startReadableDatabase();
			
			String sql = "select * from local_user where regname =?  and password = ?  ";
			String[] selectionArgs = new String[] {regName,password};
			List<User> yhtList = userDao.rawQuery(sql,
			selectionArgs, User.class);
			if (yhtList != null && yhtList.size() > 0) {
				return yhtList.get(0);
			}
		} finally {
			userDao.closeDatabase();
		}
		return null;
	}
}
