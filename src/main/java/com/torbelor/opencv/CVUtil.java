/*
 * Helpers that prepare points for OpenCV and triangulate them. They load the native library, build
 * point lists from a float array or a text stream, and add border points. Triangulate then runs a
 * Delaunay triangulation and returns its triangles as indices into the same point list. Call init
 * before any OpenCV class is used. Calling preparePoints before triangulate makes the triangles
 * span the whole bitmap.
 */
package com.torbelor.opencv;

import android.graphics.Bitmap;

import org.opencv.android.OpenCVLoader;
import org.opencv.core.MatOfFloat6;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.imgproc.Subdiv2D;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * OpenCV 相关的工具：加载库、读取特征点、三角剖分
 */
public class CVUtil {
    /**
     * 加载 OpenCV，使用 OpenCV 之前调用
     */
    public static boolean init() {
        // Returns whether OpenCV loaded from the app package; the other OpenCV calls here depend
        // on it.
        return OpenCVLoader.initDebug();
    }

    /**
     * 把 x0, y0, x1, y1 ... 形式的坐标转换为点
     */
    public static List<Point> toPoints(float[] coordinates) {
        List<Point> points = new ArrayList<>();
        // An odd trailing value has no partner and is dropped, e.g. {1,2,3,4,5} yields (1,2) and
        // (3,4).
        for (int i = 0; i + 1 < coordinates.length; i += 2) {
            points.add(new Point(coordinates[i], coordinates[i + 1]));
        }
        return points;
    }

    /**
     * 读取特征点文件：每行一个点，x 和 y 以空白分隔
     */
    public static List<Point> readPoints(InputStream inputStream) throws IOException {
        List<Point> points = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line is trimmed and split on runs of whitespace. Lines with fewer than two
                // tokens, such as blank lines, are skipped, extra tokens are ignored, and a
                // non-numeric token throws NumberFormatException.
                String[] values = line.trim().split("\\s+");
                if (values.length >= 2) {
                    points.add(new Point(Double.parseDouble(values[0]), Double.parseDouble(values[1])));
                }
            }
        } finally {
            // The reader is closed even when parsing throws, and closing it also closes the given
            // stream.
            reader.close();
        }
        return points;
    }

    /**
     * 加入图片四角和四边中点，使三角剖分覆盖整张图片
     */
    public static void preparePoints(Bitmap bitmap, List<Point> points) {
        // width-1 and height-1 put the border points on the last pixel column and row. Eight
        // points are appended: four corners and four edge midpoints, clockwise from the top-left.
        double right = bitmap.getWidth() - 1;
        double bottom = bitmap.getHeight() - 1;
        points.add(new Point(0, 0));
        points.add(new Point(right / 2, 0));
        points.add(new Point(right, 0));
        points.add(new Point(right, bottom / 2));
        points.add(new Point(right, bottom));
        points.add(new Point(right / 2, bottom));
        points.add(new Point(0, bottom));
        points.add(new Point(0, bottom / 2));
    }

    /**
     * Delaunay 三角剖分，每三个数是一个三角形三个顶点在 points 中的序号
     */
    public static List<Integer> triangulate(Rect rect, List<Point> points) {
        // Points are inserted into a subdivision bounded by rect, so every point in the list
        // should lie within it.
        Subdiv2D subdiv = new Subdiv2D(rect);
        for (Point point : points) {
            subdiv.insert(point);
        }

        MatOfFloat6 triangleMat = new MatOfFloat6();
        subdiv.getTriangleList(triangleMat);
        // Each triangle arrives as six floats: x1, y1, x2, y2, x3, y3.
        float[] triangles = triangleMat.toArray();

        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i + 5 < triangles.length; i += 6) {
            // The subdivision reports coordinates, not input indices, so each vertex is matched
            // back to a point in the list by position.
            int a = indexOf(points, triangles[i], triangles[i + 1]);
            int b = indexOf(points, triangles[i + 2], triangles[i + 3]);
            int c = indexOf(points, triangles[i + 4], triangles[i + 5]);
            // 顶点在 rect 之外的三角形（剖分用的外部点）不要
            if (a >= 0 && b >= 0 && c >= 0) {
                indices.add(a);
                indices.add(b);
                indices.add(c);
            }
        }
        return indices;
    }

    /**
     * Linear search for the first point within 1 pixel of (x, y) on both axes, returning -1 if
     * none matches. If two input points lie within a pixel of each other, the earlier index wins.
     */
    private static int indexOf(List<Point> points, float x, float y) {
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            if (Math.abs(point.x - x) < 1.0 && Math.abs(point.y - y) < 1.0) {
                return i;
            }
        }
        return -1;
    }
}
