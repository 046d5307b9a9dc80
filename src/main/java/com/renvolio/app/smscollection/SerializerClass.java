/*
 * Converts any object to and from a byte array using Java serialization in memory. Each method
 * logs and returns null on failure, so callers cannot tell a failure apart from a serialized null.
 * An object that is not serializable also makes serializeObject return null.
 */
package com.renvolio.app.smscollection;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

public class SerializerClass {
	
	
	public static byte[] serializeObject(Object o)
	{
	ByteArrayOutputStream bos = new ByteArrayOutputStream();
	try
	{
	ObjectOutput out = new ObjectOutputStream(bos);   
	out.writeObject(o);
	out.close();
	// The bytes are taken after close, so the stream's buffered data has been flushed into bos.
	return bos.toByteArray();
	}
	catch(IOException ioe)
	{
	Log.e("serializeObject","error", ioe);
	return null;
	}
	}

	public static Object deserializeObject(byte[] b) 
	{
	try
	{
	ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(b));
	Object object = in.readObject();
	in.close();
	return object;
	} 
	catch(ClassNotFoundException cnfe)
	{
	Log.e("deserializeObject","class not found error", cnfe);
	return null;
	}
	catch(IOException ioe)
	{
	Log.e("deserializeObject","io error", ioe);
	return null;
	}

	}

}
