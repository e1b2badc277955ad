/*
 * The one script of the chart pages in this folder. The app's statistics screens load a page and,
 * once it has loaded, call its createBarLineChart(data) with what the server answered; each page
 * picks its keys out of data and draws them here as plain labelled bars or slices (HTML and CSS,
 * no chart library, nothing fetched).
 */
var COLORS = ['#3b7dd8', '#e8743b', '#19a979', '#945ecf', '#d64f4f', '#13a4b4', '#b6a11d', '#6c757d'];

var style = document.createElement('style');
style.textContent = 'body{margin:0;padding:6px 10px;font:13px sans-serif;color:#333;background:#fff}'
    + '.row{display:flex;align-items:center;margin:4px 0}'
    + '.label{width:32%;padding-right:6px;overflow:hidden;text-overflow:ellipsis;white-space:nowrap}'
    + '.bars{flex:1}.bar{display:flex;align-items:center;height:16px;margin:2px 0}'
    + '.fill{display:block;height:12px;min-width:1px}.value{padding-left:4px;font-size:12px}'
    + '.legend{display:flex;flex-wrap:wrap;margin:4px 0}.key{display:flex;align-items:center;margin:2px 10px 2px 0}'
    + '.swatch{display:inline-block;width:12px;height:12px;margin-right:4px}'
    + '.pie{width:120px;height:120px;border-radius:50%;margin:6px auto}.empty{text-align:center;color:#999}';
document.head.appendChild(style);

/** A type is either its name or an object that carries one. */
function label(t) {
    if (t === null || t === undefined) {
        return '';
    }
    return typeof t === 'object' ? String(t.name || t.title || '') : String(t);
}

function num(v) {
    var n = parseFloat(v);
    return isNaN(n) ? 0 : n;
}

/** Whole numbers as they are, others to two places: 7, 2.5, 3.33. */
function shown(v) {
    return String(Math.round(num(v) * 100) / 100);
}

function color(i, given) {
    return given || COLORS[i % COLORS.length];
}

function el(tag, cls, text) {
    var e = document.createElement(tag);
    e.className = cls;
    if (text !== undefined) {
        e.textContent = text;
    }
    return e;
}

/** The page's empty #chart, or 暂无数据 in it when there is nothing to draw. */
function chart(empty) {
    var root = document.getElementById('chart');
    root.innerHTML = '';
    if (empty) {
        root.appendChild(el('p', 'empty', '暂无数据'));
    }
    return root;
}

function key(parent, name, c) {
    var k = el('span', 'key');
    var s = el('span', 'swatch');
    s.style.background = c;
    k.appendChild(s);
    k.appendChild(document.createTextNode(name));
    parent.appendChild(k);
}

/**
 * One row per label with one bar per series ({values, name, color, texts}); a bar's length is its
 * value against scale (the largest value when none is given).
 */
function drawBars(labels, series, scale) {
    labels = labels || [];
    var root = chart(labels.length === 0);
    if (labels.length === 0) {
        return;
    }
    var top = scale || 0;
    series.forEach(function (s) {
        (s.values || []).forEach(function (v) {
            top = scale || Math.max(top, num(v));
        });
    });
    var legend = el('div', 'legend');
    series.forEach(function (s, j) {
        if (s.name) {
            key(legend, s.name, color(j, s.color));
        }
    });
    if (legend.childNodes.length > 0) {
        root.appendChild(legend);
    }
    labels.forEach(function (l, i) {
        var row = el('div', 'row');
        row.appendChild(el('div', 'label', label(l)));
        var bars = el('div', 'bars');
        series.forEach(function (s, j) {
            var v = (s.values || [])[i];
            var bar = el('div', 'bar');
            var fill = el('span', 'fill');
            fill.style.width = (top > 0 ? Math.max(0, num(v)) / top * 80 : 0) + '%';
            fill.style.background = color(j, s.color);
            bar.appendChild(fill);
            bar.appendChild(el('span', 'value', s.texts ? String(s.texts[i]) : shown(v)));
            bars.appendChild(bar);
        });
        row.appendChild(bars);
        root.appendChild(row);
    });
}

/** A round chart of slices ({name, value}) with a key giving each value and its share. */
function drawSlices(slices) {
    slices = slices || [];
    var total = 0;
    slices.forEach(function (s) {
        total += Math.max(0, num(s.value));
    });
    var root = chart(total === 0);
    if (total === 0) {
        return;
    }
    var stops = [];
    var at = 0;
    var legend = el('div', 'legend');
    slices.forEach(function (s, i) {
        var share = Math.max(0, num(s.value)) / total * 100;
        stops.push(color(i) + ' ' + at + '% ' + (at + share) + '%');
        at += share;
        key(legend, label(s) + ' ' + shown(s.value) + '（' + Math.round(share) + '%）', color(i));
    });
    var pie = el('div', 'pie');
    pie.style.background = 'conic-gradient(' + stops.join(',') + ')';
    root.appendChild(pie);
    root.appendChild(legend);
}
