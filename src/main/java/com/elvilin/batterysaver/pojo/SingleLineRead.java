/*
 * Reads a file's first line and parses it as a whole number, for files that hold a single numeric
 * value.
 */
package com.elvilin.batterysaver.pojo;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

public class SingleLineRead
{
    public static Long readLongFromFile(File file)
    {
        String line = null;
        try
        {
            FileInputStream fstream = new FileInputStream(file);
            DataInputStream in = new DataInputStream(fstream);
            line = in.readLine();
            in.close();
            fstream.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Parsing sits outside the try, so a non-numeric line throws NumberFormatException to the
        // caller, while an empty file or a failed read gives null.
        return line != null ? Long.parseLong(line) : null;
    }
}
