/*
 * Plain JUnit tests that Domine and MData keep their fields through Java serialization, and that
 * an MData whose dataList is not Serializable can't be written.
 */
package com.quadebex.base;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class DataModelsTest {

    private static Object roundTrip(Object object) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the stream, so everything is flushed into bytes before they
        // are read back.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        // Deserializing builds new objects, so the checks read a copy, not the original.
        return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void domineAndMDataSurviveSerialization() throws Exception {
        Domine domine = new Domine();
        domine.id = 7;
        domine.desc = "seven";
        MData<ArrayList<Domine>> data = new MData<>();
        data.id = "1";
        data.type = "list";
        data.dataList = new ArrayList<>(Collections.singletonList(domine));

        MData<ArrayList<Domine>> copy = (MData<ArrayList<Domine>>) roundTrip(data);
        assertEquals("1", copy.id);
        assertEquals("list", copy.type);
        assertEquals(7, copy.dataList.get(0).id);
        assertEquals("seven", copy.dataList.get(0).desc);
    }

    @Test(expected = NotSerializableException.class)
    public void mDataWhoseDataListIsNotSerializableFails() throws Exception {
        MData<Object> data = new MData<>();
        data.dataList = new Object();
        // writeObject throws NotSerializableException for the plain Object in dataList: MData
        // serializes only when its payload does.
        roundTrip(data);
    }
}
